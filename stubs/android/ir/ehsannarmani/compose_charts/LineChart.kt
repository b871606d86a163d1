// Stand-in for ir.ehsannarmani compose-charts (not served by Maven Central): draws the lines on a Canvas, with
// grid, value indicators, dots and the line labels; the lines are drawn in one by one (animationMode).
package ir.ehsannarmani.compose_charts

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import ir.ehsannarmani.compose_charts.models.AnimationMode
import ir.ehsannarmani.compose_charts.models.GridProperties
import ir.ehsannarmani.compose_charts.models.HorizontalIndicatorProperties
import ir.ehsannarmani.compose_charts.models.LabelHelperProperties
import ir.ehsannarmani.compose_charts.models.Line

/**
 * Draws the lines scaled between the minimum and maximum of all values. Value labels sit on the
 * left, with horizontal grid lines and optional dots, and the line names appear in a row above.
 * Each line is revealed by clipping it to a width set by its own Animatable progress.
 */
@Composable
fun LineChart(
    data: List<Line>,
    modifier: Modifier = Modifier,
    labelHelperProperties: LabelHelperProperties = LabelHelperProperties(),
    animationMode: AnimationMode = AnimationMode.Together,
    gridProperties: GridProperties = GridProperties(),
    indicatorProperties: HorizontalIndicatorProperties = HorizontalIndicatorProperties()
) {
    // One progress per line: OneByOne draws them in turn, Together all at once.
    val progress = remember(data) { data.map { Animatable(0f) } }
    // Together snaps every line to full width with no animation in this stub, unlike
    // compose-charts, which animates the lines at the same time.
    LaunchedEffect(data, animationMode) {
        if (animationMode is AnimationMode.OneByOne) progress.forEach { it.animateTo(1f, tween(500)) }
        else progress.forEach { it.snapTo(1f) }
    }
    val all = data.flatMap { it.values }
    val min = all.minOrNull() ?: 0.0
    val max = all.maxOrNull() ?: 0.0
    Column(modifier) {
        if (labelHelperProperties.enabled) Row { data.forEach { Text(it.label, style = labelHelperProperties.textStyle) } }
        Canvas(Modifier.fillMaxWidth().weight(1f)) {
            val style = indicatorProperties.textStyle
            val paint = android.graphics.Paint().apply {
                color = style.color.toArgb(); textSize = if (style.fontSize.isSp) style.fontSize.toPx() else 30f; isAntiAlias = true
            }
            val count = indicatorProperties.count.coerceAtLeast(2)
            val label = { i: Int -> "%.1f".format(max - i * (max - min) / (count - 1)) }
            val left = if (indicatorProperties.enabled) (0 until count).maxOf { paint.measureText(label(it)) } + 8f else 0f
            val top = paint.textSize / 2; val bottom = size.height - paint.textSize / 2
            if (indicatorProperties.enabled) for (i in 0 until count) {
                drawContext.canvas.nativeCanvas.drawText(label(i), 0f, top + i * (bottom - top) / (count - 1) + paint.textSize / 3, paint)
            }
            // Only yAxisProperties is drawn; xAxisProperties is ignored, unlike compose-charts,
            // which draws vertical grid lines from it.
            val y = gridProperties.yAxisProperties
            if (gridProperties.enabled && y.enabled) for (i in 0 until y.lineCount) {
                val gy = top + i * (bottom - top) / (y.lineCount - 1).coerceAtLeast(1)
                drawLine(y.color, Offset(left, gy), Offset(size.width, gy), strokeWidth = 1f)
            }
            data.forEachIndexed { li, line ->
                val n = line.values.size
                fun at(i: Int) = Offset(
                    if (n == 1) (left + size.width) / 2 else left + i * (size.width - left) / (n - 1),
                    if (max == min) (top + bottom) / 2 else (bottom - (line.values[i] - min) / (max - min) * (bottom - top)).toFloat()
                )
                val path = Path()
                for (i in 0 until n) {
                    val p = at(i)
                    if (i == 0) path.moveTo(p.x, p.y)
                    else if (line.curvedEdges == true) { val q = at(i - 1); path.cubicTo((q.x + p.x) / 2, q.y, (q.x + p.x) / 2, p.y, p.x, p.y) }
                    else path.lineTo(p.x, p.y)
                }
                clipRect(right = left + (size.width - left) * progress[li].value) {
                    drawPath(path, line.color, style = Stroke(width = 3f))
                    line.dotProperties?.takeIf { it.enabled }?.let { d ->
                        for (i in 0 until n) {
                            drawCircle(d.color, d.radius.toPx(), at(i))
                            drawCircle(d.strokeColor, d.radius.toPx(), at(i), style = Stroke(d.strokeWidth.toPx()))
                        }
                    }
                }
            }
        }
    }
}
