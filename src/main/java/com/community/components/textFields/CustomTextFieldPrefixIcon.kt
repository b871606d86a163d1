/*
 * Draws an optional leading icon for a text field as a 20 by 20 image tinted with the default icon
 * color.
 */
package com.community.components.textFields

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_20dp

class CustomTextFieldPrefixIcon(private val prefixIcon: Painter?) {
    @Composable
    operator fun invoke() {
        // A null painter emits nothing, so callers can pass this for fields that have no prefix
        // icon.
        prefixIcon?.let {
            Image(
                painter = it,
                contentDescription = "Prefix",
                modifier = Modifier.width(dimen_20dp).height(dimen_20dp),
                colorFilter = ColorFilter.tint(AppColors.Factory.icons_default)
            )
        }
    }
}
