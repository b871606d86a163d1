/*
 * Renders a fixed text field label through CustomText, using the default input text color, 14sp
 * size and weight 500 in the Inter medium font.
 */
package com.community.components.textFields

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.CustomText
import com.community.ui.theme.dimen_14sp

class CustomTextFieldLabel(private val label: String) {
    @Composable
    operator fun invoke() {
        // The font family is rebuilt from the bundled medium font resource each time this
        // composable runs.
        val fontFamilyMedium = FontFamily(Font(R.font.inter_medium))
        CustomText(
            text = label,
            textColor = AppColors.Factory.text_input_default,
            textSize = dimen_14sp,
            fontWeight = FontWeight.W500,
            fontFamily = fontFamilyMedium
        )
    }
}
