/*
 * Draws a full-width bottom border line with a dimen_2dp stroke inside the drawing area.
 */
package com.alvevik.components.headers

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.alvevik.components.color.AppColors
import com.alvevik.ui.theme.dimen_2dp

/**
 * The y position is height minus half the stroke so the line stays inside the area: 100px height
 * and 4px stroke give y 98, spanning 96 to 100.
 */
private val OrderScreenHeaderBorderLine: DrawScope.() -> Unit = {
    val getStrokePaint = dimen_2dp.toPx()
    drawLine(
        color = AppColors.Factory.border_default,
        start = Offset(x = 0f, y = size.height - getStrokePaint / 2),
        end = Offset(x = size.width, y = size.height - getStrokePaint / 2),
        strokeWidth = getStrokePaint,
    )
}
