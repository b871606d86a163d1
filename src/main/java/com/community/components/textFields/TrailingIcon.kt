/*
 * Fills a text field's trailing slot with either a brand-coloured progress spinner while loading
 * or a tinted cross icon that calls the caller's callback when tapped; only one of the two is ever
 * shown.
 */
package com.community.components.textFields

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_18dp
import com.community.ui.theme.dimen_24dp

@Composable
internal fun TrailingIcon(
    isLoading: Boolean,
    onTrailingClick: () -> Unit
) {
    // The spinner has no click handler, so taps on the trailing slot do nothing until isLoading
    // turns false.
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier
                .width(dimen_24dp)
                .height(dimen_24dp),
            color = AppColors.Factory.icons_brand
        )
    } else {
        // The cross drawable is fixed here; callers choose only the click action, not the icon.
        val icon = painterResource(R.mipmap.cross)
        val tint = AppColors.Factory.icons_default
        val imageModifier = Modifier
            .width(dimen_18dp)
            .height(dimen_18dp)

        // Remembered inside the else branch, so it exists only while the cross is shown; each
        // return from the loading state creates a fresh source.
        val iconButtonHoverSource = remember { MutableInteractionSource() }

        Image(
            painter = icon,
            contentDescription = "postfix",
            modifier = imageModifier.clickable(
                interactionSource = iconButtonHoverSource,
                indication = null,
                onClick = { onTrailingClick() }
            ),
            colorFilter = ColorFilter.tint(color = tint)
        )
    }
}
