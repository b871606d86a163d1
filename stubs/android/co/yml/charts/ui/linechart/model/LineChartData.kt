// Stand-in for co.yml ycharts (not served by Maven Central): the line chart's data and styles.
package co.yml.charts.ui.linechart.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.yml.charts.axis.AxisData
import co.yml.charts.common.model.Point

/**
 * Plain data holders for the stub LineChart, which reads none of intersectionPoint, isZoomAllowed
 * or lineType; the LineType kinds carry no settings.
 */
data class LineChartData(
    val linePlotData: LinePlotData,
    val backgroundColor: Color = Color.White,
    val xAxisData: AxisData = AxisData.Builder().build(),
    val yAxisData: AxisData = AxisData.Builder().build(),
    val isZoomAllowed: Boolean = true,
    val paddingRight: Dp = 10.dp
)

data class LinePlotData(val lines: List<Line>)

data class Line(
    val dataPoints: List<Point>,
    val lineStyle: LineStyle = LineStyle(),
    val intersectionPoint: IntersectionPoint? = null,
    val selectionHighlightPoint: SelectionHighlightPoint? = null,
    val shadowUnderLine: ShadowUnderLine? = null,
    val selectionHighlightPopUp: SelectionHighlightPopUp? = null
)

data class LineStyle(val color: Color = Color.Black, val width: Float = 4f, val lineType: LineType = LineType.SmoothCurve())

sealed class LineType {
    class Straight : LineType()
    class SmoothCurve : LineType()
}

data class IntersectionPoint(val color: Color = Color.Black, val radius: Dp = 6.dp)

data class SelectionHighlightPoint(val color: Color = Color.Black, val radius: Dp = 6.dp)

data class ShadowUnderLine(val color: Color = Color.Black, val alpha: Float = 0.3f)

data class SelectionHighlightPopUp(val backgroundColor: Color = Color.White, val labelColor: Color = Color.Black)
