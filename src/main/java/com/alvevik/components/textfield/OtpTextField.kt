/*
 * Shows a fixed number of digit boxes inside the decoration of one BasicTextField, so the keyboard
 * edits a single string while each box displays one character of it. The caller owns that string:
 * it comes in as value and goes back out through onValueChange, so the boxes change only once the
 * caller stores the new text.
 */
package com.alvevik.components.textfield

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_50dp
import com.alvevik.ui.theme.dimen_8dp

/**
 * One box per digit over a hidden number field. Input past otpCount characters is ignored;
 * onValueChange also tells whether the code is complete. The box for the next digit is outlined
 * in the brand colour.
 */
@Composable
fun OtpTextField(
    value: String,
    onValueChange: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    otpCount: Int = 6
) {
    // The cursor is pinned to the end on every recomposition, so digits are only added or removed
    // at the tail. An edit that would make the text longer than otpCount is dropped without a
    // callback; for example, a 7-character paste with otpCount 6 changes nothing.
    BasicTextField(
        modifier = modifier,
        value = TextFieldValue(value, selection = TextRange(value.length)),
        onValueChange = { if (it.text.length <= otpCount) onValueChange(it.text, it.text.length == otpCount) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(dimen_8dp)) {
                // The box whose index equals value.length is the next empty slot. Once all 6
                // digits are in, no index reaches 6, so no box is highlighted.
                repeat(otpCount) { index ->
                    Box(
                        modifier = Modifier
                            .size(dimen_50dp)
                            .border(
                                width = if (index == value.length) dimen_8dp / 4 else dimen_8dp / 8,
                                color = if (index == value.length) AppColors.text_brand else AppColors.text_subheading,
                                shape = RoundedCornerShape(dimen_10dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // getOrNull leaves the boxes past the entered digits blank.
                        CustomText(text = value.getOrNull(index)?.toString() ?: "")
                    }
                }
            }
        }
    )
}
