/*
 * Draws a rounded, dashed outline over the whole draw area in the default border colour. Its 1dp
 * width and 8dp corner radius are turned into pixels with the scope's density.
 */
package com.alvevik.ui.compose.auth.forgotPassword

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.alvevik.components.color.AppColors
import com.alvevik.ui.theme.dimen_1dp
import com.alvevik.ui.theme.dimen_8dp

internal object ResetPasswordDashedBorder : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {

        val stroke = with(drawScope) { dimen_1dp.toPx() }
        val color = AppColors.border_default

        // The array of 12 then 12 pixels makes dashes and gaps of equal length along the outline.
        drawScope.drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(with(drawScope) { dimen_8dp.toPx() }),
            style = Stroke(
                width = stroke,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 12f))
            )
        )
    }
}
