// Stand-in for co.yml ycharts (not served by Maven Central): draws the lines of LineChartData on a Canvas.
package co.yml.charts.ui.linechart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import co.yml.charts.ui.linechart.model.LineChartData
import kotlin.math.abs

/**
 * Draws every line's points on one Canvas. All points are scaled between the overall minimum and
 * maximum. Y labels sit in a left gutter, x labels are thinned out, and a tap highlights the
 * nearest point.
 */
@Composable
fun LineChart(modifier: Modifier, lineChartData: LineChartData) {
    var selectedX by remember { mutableStateOf<Float?>(null) }
    val all = lineChartData.linePlotData.lines.flatMap { it.dataPoints }
    // isZoomAllowed is never read here, so unlike ycharts this chart offers no pinch zoom or
    // scroll.
    Canvas(
        modifier
            .background(lineChartData.backgroundColor)
            .pointerInput(lineChartData) { detectTapGestures { selectedX = it.x } }
    ) {
        if (all.isEmpty()) return@Canvas
        val y = lineChartData.yAxisData
        val paint = android.graphics.Paint().apply { color = y.axisLabelColor.toArgb(); textSize = 10.dp().toPx(); isAntiAlias = true }
        // The y labels take a left gutter; the plot fills the rest, less paddingRight.
        val left = (0..y.steps).maxOf { paint.measureText(y.labelData(it)) } + 8f
        val right = size.width - lineChartData.paddingRight.toPx()
        val top = paint.textSize
        val bottom = size.height - paint.textSize * 2
        val minX = all.minOf { it.x }; val maxX = all.maxOf { it.x }
        val minY = all.minOf { it.y }; val maxY = all.maxOf { it.y }
        fun px(x: Float) = if (maxX == minX) (left + right) / 2 else left + (x - minX) / (maxX - minX) * (right - left)
        fun py(v: Float) = if (maxY == minY) (top + bottom) / 2 else bottom - (v - minY) / (maxY - minY) * (bottom - top)
        for (i in 0..y.steps) {
            val ly = bottom - i * (bottom - top) / y.steps.coerceAtLeast(1)
            drawContext.canvas.nativeCanvas.drawText(y.labelData(i), 0f, ly, paint)
        }
        // x labels every axisStepSize at least, so they do not run into each other.
        val x = lineChartData.xAxisData
        val every = ((x.axisStepSize.toPx() + paint.textSize * 2) / ((right - left) / x.steps.coerceAtLeast(1))).toInt() + 1
        for (i in 0..x.steps step every) {
            drawContext.canvas.nativeCanvas.drawText(x.labelData(i), left + i * (right - left) / x.steps.coerceAtLeast(1), size.height, paint)
        }
        lineChartData.linePlotData.lines.forEach { line ->
            val pts = line.dataPoints.map { Offset(px(it.x), py(it.y)) }
            // Points are always joined with straight segments in this stub, whatever
            // lineStyle.lineType says, unlike ycharts, which curves SmoothCurve lines.
            val path = Path().apply { pts.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) } }
            line.shadowUnderLine?.let { s ->
                val fill = Path().apply { addPath(path); lineTo(pts.last().x, bottom); lineTo(pts.first().x, bottom); close() }
                drawPath(fill, s.color.copy(alpha = s.alpha))
            }
            drawPath(path, line.lineStyle.color, style = Stroke(width = line.lineStyle.width))
            // A tap highlights the nearest point and shows its value above it.
            val tap = selectedX
            if (tap != null && line.selectionHighlightPoint != null) {
                val i = pts.indices.minBy { abs(pts[it].x - tap) }
                drawCircle(line.selectionHighlightPoint.color, line.selectionHighlightPoint.radius.toPx(), pts[i])
                line.selectionHighlightPopUp?.let {
                    paint.color = it.labelColor.toArgb()
                    drawContext.canvas.nativeCanvas.drawText(line.dataPoints[i].y.toString(), pts[i].x, pts[i].y - 12f, paint)
                    paint.color = y.axisLabelColor.toArgb()
                }
            }
        }
    }
}

private fun Int.dp() = androidx.compose.ui.unit.Dp(this.toFloat())
