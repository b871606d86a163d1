// Stand-in for ir.ehsannarmani compose-charts (not served by Maven Central): the line chart's models.
package ir.ehsannarmani.compose_charts.models

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Chart models read by the stub LineChart; here AnimationMode.Together is an object with no
 * settings, and GridProperties.xAxisProperties is never read.
 */
data class Line(
    val label: String,
    val values: List<Double>,
    val color: Brush,
    val curvedEdges: Boolean? = null,
    val dotProperties: DotProperties? = null
)

data class DotProperties(
    val enabled: Boolean = false,
    val radius: Dp = 3.dp,
    val color: Brush = SolidColor(Color.Unspecified),
    val strokeWidth: Dp = 2.dp,
    val strokeColor: Brush = SolidColor(Color.Unspecified)
)

data class LabelHelperProperties(val enabled: Boolean = true, val textStyle: TextStyle = TextStyle.Default)

sealed class AnimationMode {
    object OneByOne : AnimationMode()
    object Together : AnimationMode()
}

data class GridProperties(
    val enabled: Boolean = true,
    val xAxisProperties: AxisProperties = AxisProperties(),
    val yAxisProperties: AxisProperties = AxisProperties()
) {
    data class AxisProperties(val enabled: Boolean = true, val color: Brush = SolidColor(Color.Gray), val lineCount: Int = 5)
}

data class HorizontalIndicatorProperties(val enabled: Boolean = true, val textStyle: TextStyle = TextStyle.Default, val count: Int = 5)
