package io.ralnevik.pie.renderer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import io.ralnevik.pie.Slice

/**
 * Draws each slice as a ring segment; sliceThickness is the ring's width in percent of the radius
 * (100 gives a full pie, 50 a donut whose hole is half the radius).
 */
class FilledSliceDrawer(private val sliceThickness: Float = 25f) : SliceDrawer {
    init {
        require(sliceThickness in 10f..100f) { "sliceThickness must be between 10 and 100" }
    }

    override fun drawSlice(drawScope: DrawScope, area: Rect, startAngle: Float, sweepAngle: Float, slice: Slice) {
        val stroke = area.width / 2f * (sliceThickness / 100f)
        // The stroke is centred on the arc's path, so the arc is inset by half the stroke width.
        val inset = stroke / 2f
        drawScope.drawArc(
            color = slice.color,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(area.left + inset, area.top + inset),
            size = Size(area.width - stroke, area.height - stroke),
            style = Stroke(width = stroke)
        )
    }
}
