/*
 * Renders one suggestion entry's text as composable content, usable in any @Composable () -> Unit
 * slot.
 */
package com.alvevik.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_16sp

/** Text of a suggestion item. */
internal class SuggestionItemText(
    private val text: String,
) : @Composable () -> Unit {
    @Suppress("FunctionNaming")
    @Composable
    override fun invoke() {
        // 16 sp medium font at weight W500 in the default text-input color, two sp larger than the
        // field label's 14 sp.
        CustomText(
            text = text,
            textColor = AppColors.Factory.text_input_default,
            fontSize = dimen_16sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
        )
    }
}
