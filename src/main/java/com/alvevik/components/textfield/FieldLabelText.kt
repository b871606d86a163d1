/*
 * Renders a text field's label string as composable content, so an instance can fill any slot
 * typed @Composable () -> Unit.
 */
package com.alvevik.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_14sp

/** Label of the text input. */
internal class FieldLabelText(
    private val label: String,
) : @Composable () -> Unit {
    @Suppress("FunctionNaming")
    @Composable
    override fun invoke() {
        // Size, color and weight come from shared theme values; the W500 weight matches the medium
        // font resource it loads.
        CustomText(
            text = label,
            textColor = AppColors.Factory.text_input_default,
            fontSize = dimen_14sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            fontWeight = FontWeight.W500,
        )
    }
}
