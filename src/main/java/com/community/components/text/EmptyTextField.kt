/*
 * Renders a styled Material 3 text field for a text value that the caller owns. The field shows
 * fieldValue and passes each edit to onValueChange, so the caller must store the new text and pass
 * it back for the change to appear. The font, placeholder style, rounded border and height are
 * fixed here. The caller picks enablement, colors, single-line mode, the keyboard action and an
 * optional trailing icon.
 */
package com.community.components.text

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_14sp

/**
 * isNext sets the keyboard action key to Next when true and to Done when false. isSingleLine sets
 * both line wrapping and height, for example true gives 60 dp and false gives 120 dp. The caller's
 * modifier comes first in the chain, so full width, height, border and clip are added after it.
 */
@Composable
fun EmptyTextField(
    placeHolder: String,
    isEnable: Boolean = true,
    fieldValue: String,
    colors: TextFieldColors = TextFieldDefaults.colors(cursorColor = AppColors.theme),
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    isNext: Boolean,
    isSingleLine: Boolean = true,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    var textState by remember { mutableStateOf(false) }

    // The border is drawn before the clip, and both use the same 10 dp rounded shape. This makes
    // the field's background and the outline share the same corners. VisualTransformation.None
    // shows the text exactly as typed.
    TextField(
        enabled = isEnable,
        value = fieldValue,
        onValueChange = onValueChange,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = if (isNext) ImeAction.Next else ImeAction.Done),
        placeholder = {
            ZuluText(
                text = placeHolder,
                color = AppColors.hint,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
        },
        trailingIcon = trailingIcon,
        singleLine = isSingleLine,
        textStyle = TextStyle(
            color = AppColors.text_heading,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
            textAlign = TextAlign.Start
        ),
        modifier = modifier
            .fillMaxWidth()
            .height(if(isSingleLine) 60.dp else 120.dp)
            .padding(vertical = 0.dp, horizontal = 0.dp)
            .border(
                width = 0.8.dp,
                color = AppColors.input_border_color,
                shape = RoundedCornerShape(10.dp)
            )
            .clip(RoundedCornerShape(10.dp)),
        visualTransformation = VisualTransformation.None,
        colors = colors,
    )
}
