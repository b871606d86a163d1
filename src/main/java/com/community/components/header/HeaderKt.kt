/*
 * Shows a search input that asks for keyboard focus about 200 ms after it first appears and keeps
 * its own copy of the typed text. Each edit updates that copy and is then passed to the caller's
 * callback. Styling and colours come from the app palette, with a rounded outline, no indicator
 * line and a placeholder read from a string resource.
 */
package com.community.components.header

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_18sp

import kotlinx.coroutines.delay

@Composable
fun SearchTextField(searchText: String, onValueChanged: (String) -> Unit) {

    // Remembered, so the same requester stays attached to the modifier across recompositions and
    // keys the effect below.
    val focusRequester = remember { FocusRequester() }

    // Request focus shortly after the field is composed
    LaunchedEffect(focusRequester) {
        // If the field leaves composition within this wait, the coroutine is cancelled and focus
        // is never requested.
        delay(200)
        focusRequester.requestFocus()
    }

    // Seeded only once from searchText; later changes to the parameter do not change what the
    // field shows.
    var searchKey = remember { mutableStateOf(searchText) }
    // No keyboardActions are passed, so pressing Done runs no code from this function.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    )

    val searchTextStyle = TextStyle(
        color = AppColors.Factory.text_heading,
        fontSize = dimen_16sp,
        fontFamily = FontFamily(Font(R.font.inter_regular))
    )

    // The clip rounds the field to 10 dp corners.
    val textFieldModifier = Modifier
        .fillMaxWidth()
        .focusRequester(focusRequester)
        .clip(RoundedCornerShape(10.dp))


    // Both indicator colours are transparent, so no underline is drawn whether the field is
    // focused or not.
    val textFieldColors = TextFieldDefaults.colors(
        cursorColor = AppColors.Factory.text_brand,
        unfocusedPlaceholderColor = AppColors.Factory.input_border_color,
        focusedPlaceholderColor = AppColors.Factory.input_border_color,
        focusedContainerColor = AppColors.Factory.background,
        unfocusedContainerColor = AppColors.Factory.background,
        unfocusedIndicatorColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent
    )


    // Each edit is stored locally before the callback runs; typing "b" after "a" shows "ab" and
    // calls onValueChanged("ab").
    TextField(

        value = searchKey.value,
        onValueChange = {
            searchKey.value = it
            onValueChanged(it)
        },
        modifier = textFieldModifier,
        textStyle = searchTextStyle,
        placeholder = {
            ZuluText(
                text = stringResource(R.string.type_),
                color = AppColors.Factory.text_faded,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                fontSize = dimen_18sp
            )
        },
        keyboardOptions = keyboardOptions,
        colors = textFieldColors
    )

}
