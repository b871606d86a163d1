/*
 * Draws a caller-supplied painter as a small tinted, clickable icon for a text field's leading
 * slot, passing each tap to the caller's callback without any press feedback.
 */
package com.community.components.textFields

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_20dp

@Composable
internal fun PrefixIcon(
    onPrefixClick: () -> Unit,
    prefixIcon: Painter
) {
    val tint = AppColors.Factory.icons_default
    // The icon is a fixed 20dp square, so the painter is scaled to fit this box whatever its own
    // size.
    val prefixModifier = Modifier
        .width(dimen_20dp)
        .height(dimen_20dp)
    // Remembered so the same interaction source survives recompositions; because indication is
    // null below, presses show no ripple or highlight.
    val iconButtonHoverSource = remember { MutableInteractionSource() }

    Image(
        painter = prefixIcon,
        contentDescription = "Prefix",
        modifier = prefixModifier.clickable(
            interactionSource = iconButtonHoverSource,
            indication = null,
            onClick = { onPrefixClick() }
        ),
        colorFilter = ColorFilter.tint(color = tint)
    )
}
