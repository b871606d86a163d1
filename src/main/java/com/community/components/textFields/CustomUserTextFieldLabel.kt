/*
 * Renders a text field label with Material3 Text in 14sp Inter medium at weight 500, with a color
 * that reflects the field's error state.
 */
package com.community.components.textFields

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_14sp

class CustomUserTextFieldLabel(private val isError: Boolean, private val label: String) {
    @Composable
    operator fun invoke() {
        // For example, isError true gives the loss text color, and false gives the subheading
        // color.
        val textColorForLabel = if (isError) AppColors.Factory.text_loss else AppColors.Factory.text_subheading
        val fontFamilyMedium = FontFamily(Font(R.font.inter_medium))
        Text(
            text = label,
            color = textColorForLabel,
            fontSize = dimen_14sp,
            fontFamily = fontFamilyMedium,
            fontWeight = FontWeight.W500
        )
    }
}
