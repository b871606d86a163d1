/*
 * Draws a full-width text input with a thin rounded border and hoisted text: the caller supplies
 * fieldValue and gets each edit through onValueChange, so the shown text changes only when the
 * caller passes the new value back in. The isSingleLine flag sets both line mode and height, and
 * isNext picks the keyboard's action key.
 */
package com.brilaria.components.textfields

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.MelvobexText
import com.brilaria.ui.theme.dimen_14sp

/**
 * Either isNext or Done: a true isNext asks for the Next action key, false asks for Done; no
 * keyboardActions are passed, so pressing the key runs no caller code.
 */
@Composable
fun EmptyTextField(
    placeHolder: String,
    isEnable:Boolean = true,
    fieldValue: String,
    colors: TextFieldColors = TextFieldDefaults.colors(
        cursorColor = AppColors.theme
    ),
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    isNext: Boolean,
    isSingleLine: Boolean = true,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    val isPasswordVisible = remember { mutableStateOf(false) }

    // The caller's modifier comes first, so any padding it holds lands outside the border. Height
    // is fixed at 60dp for one line or 120dp otherwise, so long multi-line text scrolls within
    // that box. The clip after the border cuts the field's filled background to the same 10dp
    // rounded shape the border traces, so the default corners don't show past it.
    TextField(
        value = fieldValue,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .height(if (isSingleLine) 60.dp else 120.dp)
            .padding(horizontal = 0.dp, vertical = 0.dp)
            .border(0.8.dp, AppColors.border, RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp)),
        enabled = isEnable,
        readOnly = false,
        textStyle = TextStyle(
            color = AppColors.white,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.helvetica_neue_light)),
            textAlign = TextAlign.Start
        ),
        label = null,
        placeholder = {
            MelvobexText(
                text = placeHolder,
                color = AppColors.hint,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_light))
            )
        },
        leadingIcon =  null,
        trailingIcon = trailingIcon,
        prefix = null,
        suffix = null,
        supportingText = null,
        isError = false,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = if (isNext) ImeAction.Next else ImeAction.Done
        ),
        singleLine = isSingleLine,
        minLines = 1,
        interactionSource = null,
        shape = TextFieldDefaults.shape,
        colors = colors
    )
}
