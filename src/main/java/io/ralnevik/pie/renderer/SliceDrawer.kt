/*
 * Lets PieChart hand each slice's square bounds and angles to any painter.
 */
package io.ralnevik.pie.renderer

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import io.ralnevik.pie.Slice

interface SliceDrawer {
    fun drawSlice(drawScope: DrawScope, area: Rect, startAngle: Float, sweepAngle: Float, slice: Slice)
}
