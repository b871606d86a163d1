/*
 * Draws a dashed, rounded-rectangle outline over the whole drawing area in the default border
 * colour. As a singleton DrawScope function, it can be passed wherever a draw lambda is expected.
 */
package com.alvevik.ui.compose.home.settings

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.alvevik.components.color.AppColors
import com.alvevik.ui.theme.dimen_1dp
import com.alvevik.ui.theme.dimen_8dp

internal object DrawDashedBorder : Function1<DrawScope, Unit> {
    override fun invoke(drawBehind: DrawScope) {
        // Both sizes go through toPx with the scope's density, so the corners and stroke keep
        // their dp size on any screen.
        val cornerRadius = CornerRadius(with(drawBehind) { dimen_8dp.toPx() })
        val strokeWidth = with(drawBehind) { dimen_1dp.toPx() }
        val colorBorderDeafult = AppColors.border_default

        // The dash intervals are raw pixels, not dp: 12px drawn, then 12px skipped, starting at
        // phase 0.
        drawBehind.drawRoundRect(
            color = colorBorderDeafult,
            cornerRadius = cornerRadius,
            style = Stroke(
                width = strokeWidth,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 12f), 0f)
            )
        )
    }
}
