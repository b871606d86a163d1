/*
 * Draws a full-width header for a lazy list section. It shows the given type label on a raised
 * surface in the app's secondary-button colour, with heading-coloured medium text.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_16sp

/**
 * The LazyItemScope argument is not used, and only the type string given at construction reaches
 * the screen.
 */
private class TypeStickyHeader(private val type: String) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(stickyHeader: LazyItemScope) {
        // The 6dp shadow and 3dp tonal elevation set the header apart from the list rows around
        // it.
        Surface(modifier = Modifier.fillMaxWidth(), color = AppColors.button_secondary_button_0d7, shadowElevation = 6.dp, tonalElevation = 3.dp) {
            CustomText(type, modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = AppColors.text_heading_0d7, fontSize = dimen_16sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium)))
        }
    }
}
