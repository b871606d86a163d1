// Stand-in for co.yml ycharts (not served by Maven Central): axis settings built by AxisData.Builder.
package co.yml.charts.axis

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Axis settings made by a fluent Builder whose setters return the builder; any field left unset
 * keeps the Builder's default.
 */
class AxisData(
    val axisStepSize: Dp,
    val backgroundColor: Color,
    val steps: Int,
    val axisLabelColor: Color,
    val labelData: (Int) -> String
) {
    class Builder {
        private var axisStepSize: Dp = 30.dp
        private var backgroundColor: Color = Color.Transparent
        private var steps: Int = 1
        private var axisLabelColor: Color = Color.Black
        private var labelData: (Int) -> String = { it.toString() }
        fun axisStepSize(size: Dp) = apply { axisStepSize = size }
        fun backgroundColor(color: Color) = apply { backgroundColor = color }
        fun steps(count: Int) = apply { steps = count }
        fun axisLabelColor(color: Color) = apply { axisLabelColor = color }
        fun labelData(labels: (Int) -> String) = apply { labelData = labels }
        fun build() = AxisData(axisStepSize, backgroundColor, steps, axisLabelColor, labelData)
    }
}
