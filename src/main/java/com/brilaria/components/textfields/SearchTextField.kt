/*
 * A reusable Compose search input: a Material 3 TextField with a trailing search icon, a styled
 * placeholder, light-font white text and a rounded background, plus a preview that renders it. The
 * caller owns the text. fieldValue is what is displayed, and every edit is only reported through
 * onValueChange, so the caller must feed the new string back for typing to appear.
 */
package com.brilaria.components.textfields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.MelvobexText
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_8dp

/**
 * Design-time preview only. It builds the placeholder from a string resource and passes its own
 * colour set, whose transparent indicators hide the underline.
 */
@Composable
@Preview
fun PreviewSearchTextField() {
    // fieldValue stays "" and onValueChange ignores input, so the preview always shows the
    // placeholder and typing in interactive mode changes nothing.
    SearchTextField(
        placeHolder = stringResource(id = R.string.trade_topic_optional),
        fieldValue = "",
        colors = TextFieldDefaults.colors(
            focusedContainerColor = AppColors.background,
            unfocusedContainerColor = AppColors.background,
            cursorColor = AppColors.theme,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedPlaceholderColor = AppColors.border,
            unfocusedPlaceholderColor = AppColors.border
        ),
        onValueChange = {

        },
        isNext = false,
        isSingleLine = true
    )
}

/**
 * isSingleLine controls both the height and whether text wraps. colors defaults to Material
 * colours with only the cursor recoloured, so callers wanting a custom container or indicator must
 * pass a full set.
 */
@Composable
fun SearchTextField(
    placeHolder: String,
    isEnable: Boolean = true,
    fieldValue: String,
    colors: TextFieldColors = TextFieldDefaults.colors(cursorColor = AppColors.theme),
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    isNext: Boolean,
    isSingleLine: Boolean = true
) {

    var isFocused by remember { mutableStateOf(false) }

    // isNext = true puts a Next key on the keyboard, and false puts a Done key. No keyboardActions
    // are passed, so pressing it gets only the default behaviour for that key.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = if (isNext) ImeAction.Next else ImeAction.Done
    )

    // The caller's modifier is applied first, then the sizing is forced. The field fills the width
    // and is fixed at 60dp tall, or 120dp when isSingleLine is false. The resource colour is drawn
    // as a rounded background behind the field, and the content is clipped to 8dp corners.
    TextField(
        value = fieldValue,
        onValueChange = onValueChange,
        enabled = isEnable,
        modifier = modifier
            .fillMaxWidth()
            .height(if (isSingleLine) 60.dp else 120.dp)
            .padding(
                horizontal = 0.dp,
                vertical = 0.dp
            )
            .background(
                colorResource(R.color.hightlight_dark),
                shape = RoundedCornerShape(dimen_8dp)
            )
            .clip(shape = RoundedCornerShape(8.dp))
        ,
        shape = RoundedCornerShape(dimen_8dp),
        placeholder = {
            MelvobexText(
                text = placeHolder,
                color = AppColors.hint,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_light)),
            )
        },
        trailingIcon = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null
            )
        },
        textStyle = TextStyle(
            color = AppColors.white,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.helvetica_neue_light)),
            textAlign = TextAlign.Start,
        ),
        colors = colors,
        singleLine = isSingleLine,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = keyboardOptions
    )
}
