/*
 * Three single-line text fields on Material 3 TextField, all sharing a 16sp heading-colored text
 * style, with three ways of holding text. The two CustomTextField overloads show the caller's
 * string and pass each edit straight to onValueChange, remembering only UI state such as password
 * visibility. The second overload also reports focus, routes taps on a disabled field to a
 * callback, and has a search or drop-down toggle that reports its open state with the current text
 * through onQueryChange. SearchTextField keeps its own text after the first composition and
 * requests focus shortly after it appears.
 */
package com.alvevik.components.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.R
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_15dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_5dp

import kotlinx.coroutines.delay

/**
 * Fixed 60dp-high field whose border, background and clip all use the same radius, so with the
 * default 10 every layer has 10dp corners. Clipping after the background keeps the TextField's own
 * drawing inside those corners. A leadingPainter of 0 means no prefix image; any other resource id
 * is drawn 15dp square, tinted, with 5dp of space on its right.
 */
@Composable
fun CustomTextField(
    placeHolder: String,
    isEnable: Boolean = true,
    fieldValue: String,
    colors: TextFieldColors = TextFieldDefaults.colors(cursorColor = AppColors.highlight_brand_color),
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    icon: Int = R.mipmap.ic_launcher_d,
    isIcon: Boolean,
    isPassword: Boolean = false,
    isNext: Boolean,
    leadingPainter: Int = 0,
    isEmail: Boolean = false,
    isNumber: Boolean = false,
    radius: Int = 10,
    borderColor: Color = com.brilaria.components.color.AppColors.border_faded,
    isFromSignup: Boolean = false,
    selectedIndex: Int = -1,
    iso: String = "",
    onTapCountry: () -> Unit = {}
) {
    // Starts false, so a password field is masked each time it enters composition; remember keeps
    // the choice across recompositions.
    val isVisible = remember {
        mutableStateOf(false)
    }

    // The first matching branch wins, so isEmail and isNumber both true gives the email keyboard.
    val keyboardType = when {
        isEmail -> KeyboardType.Email
        isNumber -> KeyboardType.Number
        else -> KeyboardType.Text
    }

    TextField(
        value = fieldValue,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = if (isNext) {
                // With isNext the keyboard's action key shows Next; otherwise it shows Done.
                ImeAction.Next
            } else {
                ImeAction.Done
            }
        ),
        onValueChange = onValueChange,
        modifier = modifier
            .height(60.dp)
            .border(
                width = 0.8.dp, borderColor, shape = RoundedCornerShape(
                    radius.dp
                )
            )
            .background(AppColors.input_default, shape = RoundedCornerShape(radius.dp))
            .clip(RoundedCornerShape(radius.dp)),
        colors = colors,
        singleLine = true,
        textStyle = TextStyle(
            color = AppColors.text_heading,
            fontSize = dimen_16sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        ),
        visualTransformation = if (isPassword) {
            // Masking applies only to password fields, and only while isVisible is false; the
            // trailing button flips it.
            if (isVisible.value)
                VisualTransformation.None
            else
                PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        },
        placeholder = {
            CustomText(
                if (isFromSignup) {
                    "  $placeHolder"
                } else {
                    // With isFromSignup the placeholder gets two leading spaces, e.g. "Email" is
                    // shown as "  Email".
                    placeHolder
                },
                textColor = AppColors.text_input_default,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            )
        },
        trailingIcon = {
            if (isPassword) {
                // The open eye is shown while the text is readable, the closed eye while it is
                // masked.
                val image = if (isVisible.value) painterResource(id = R.mipmap.eye_open)
                else painterResource(id = R.mipmap.eye_close)
                // Flipping the remembered flag recomposes the field, which switches both this
                // image and the visualTransformation above.
                IconButton(onClick = { isVisible.value = !isVisible.value }) {
                    Image(
                        image,
                        contentDescription = null
                    )
                }
            } else {
                // Reached only for non-password fields, which show the image only when isIcon is
                // set. The image is tinted white and placed by iconModifier.
                if (isIcon) {
                    Image(
                        painter = painterResource(id = icon),
                        "Acme Logo",
                        iconModifier,
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.white))
                    )
                }
            }
        },
        prefix = {
            if (leadingPainter != 0)
                Image(
                    painter = painterResource(id = leadingPainter),
                    "leadingPainter",
                    Modifier.padding(0.dp, 0.dp, dimen_5dp, 0.dp).height(dimen_15dp)
                        .width(dimen_15dp),
                    colorFilter = ColorFilter.tint(AppColors.icons_faded)
                )
        },
        enabled = isEnable
    )
}

/**
 * Full-width field that always displays the caller's value, so typing shows only after the caller
 * feeds the new string back through value. A password field forces KeyboardType.Password whatever
 * keyboardType is passed. The clickable below is enabled only when enabled is false, so it fires
 * onTapWhenDisabled for taps on a disabled field and draws no indication.
 */
@Composable
fun CustomTextField(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    isPassword: Boolean = false,
    isSearch: Boolean = false,
    isDropDown: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    leading: String = "",
    enabled: Boolean = true,
    onFocusChange: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    onQueryChange: (Boolean, String) -> Unit,
    onTapWhenDisabled: () -> Unit = {}
) {
    // Seeded once from value; after that it changes only when the trailing search or drop-down
    // button copies the current value into it.
    val textValue = remember {
        mutableStateOf(value)
    }
    // Open state of the search or drop-down toggle. It starts closed and changes only on taps of
    // the trailing button.
    val expanded = remember {
        mutableStateOf(false)
    }
    val passwordVisible = remember {
        mutableStateOf(false)
    }
    // The handle and the selection background use the same color.
    val customTextSelectionColors = TextSelectionColors(
        handleColor = com.brilaria.components.color.AppColors.text_field_txt_color,
        backgroundColor = com.brilaria.components.color.AppColors.text_field_txt_color
    )
    // The selection colors apply only to this TextField, not to the rest of the screen.
    CompositionLocalProvider(
        LocalTextSelectionColors provides customTextSelectionColors,
    ) {
        // onFocusChanged reports the isFocused flag each time focus moves in or out, so the caller
        // gets both gains and losses.
        TextField(
            value = value,
            enabled = enabled,
            onValueChange = onValueChange,
            singleLine = true,
            modifier = modifier
                .fillMaxWidth()
                .onFocusChanged { onFocusChange(it.isFocused) }
                .clickable(
                    remember { MutableInteractionSource() },
                    null,
                    !enabled,
                    onClick = {
                        onTapWhenDisabled()
                    }
                ),
            textStyle = TextStyle(
                color = AppColors.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            ),
            label = {
                CustomText(
                    label,
                    textColor = AppColors.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular))
                )
            },
            // No leading slot at all when there is no leading text
            leadingIcon = if (leading.isNotEmpty()) {
                {
                    // The leading text uses the same style as the label, so a prefix such as a
                    // currency sign matches it.
                    CustomText(
                        leading,
                        textColor = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )
                }
            } else {
                null
            },
            trailingIcon = {
                if (isPassword) {
                    // The password check comes first, so a password field never shows the search
                    // or drop-down button even if those flags are set.
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        Image(
                            painterResource(
                                id = if (passwordVisible.value) R.mipmap.eye_open else R.mipmap.eye_close
                            ),
                            contentDescription = null
                        )
                    }
                } else if (isSearch || isDropDown) {
                    // Each tap flips expanded and then reports the new state with the current
                    // value. For example, two taps with "ab" entered call onQueryChange(true,
                    // "ab") and then onQueryChange(false, "ab").
                    IconButton(onClick = {
                        expanded.value = !expanded.value
                        textValue.value = value
                        onQueryChange(expanded.value, textValue.value)
                    }) {
                        // The search icon wins when isSearch and isDropDown are both true.
                        Icon(
                            if (isSearch) Icons.Default.Search else Icons.Default.ArrowDropDown,
                            contentDescription = null
                        )
                    }
                }
            },
            visualTransformation = if (isPassword && !passwordVisible.value) {
                // The text is masked only while the field is a password field and passwordVisible
                // is false.
                PasswordVisualTransformation()
            } else {
                VisualTransformation.None
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = if (isPassword) KeyboardType.Password else keyboardType,
                imeAction = imeAction
            ),
            shape = RoundedCornerShape(dimen_10dp),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = AppColors.button_primary_button,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )
        )
    }
}


/**
 * Search box that takes focus on its own shortly after it appears, typically bringing up the
 * keyboard, and keeps its typed text locally.
 */
@Composable
fun SearchTextField(searchText: String, onValueChange: (String) -> Unit) {
    // Remembered so that the same requester is attached through Modifier.focusRequester below and
    // then used by the effect.
    val focusRequester = remember { FocusRequester() }
    // Keyed on the remembered requester, so the effect runs once each time the field enters
    // composition, not on every recomposition.
    LaunchedEffect(key1 = focusRequester) {
        // Waits 200 ms before asking for focus, after the first frame with the focusRequester
        // modifier has been composed.
        delay(200L)
        focusRequester.requestFocus()
    }
    // This is seeded from searchText only once, so the field keeps its own text from then on. Each
    // edit updates this state first and then reports the same string to onValueChange.
    val textValue = remember {
        mutableStateOf(searchText)
    }
    // Shows the local textValue, not searchText, so later changes to searchText from the caller do
    // not replace what the user has typed.
    TextField(
        textValue.value,
        onValueChange = { text: String ->
            textValue.value = text
            onValueChange(textValue.value)
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .clip(shape = RoundedCornerShape(10.dp)),
        placeholder = {
            CustomText(
                "Search",
                textColor = AppColors.border_faded,
                fontSize = dimen_16sp,
                fontFamily = FontFamily(Font(R.font.inter_light))
            )
        },
        colors = TextFieldDefaults.colors(
            focusedContainerColor = AppColors.background,
            unfocusedContainerColor = AppColors.background,
            cursorColor = AppColors.button_primary_button,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedPlaceholderColor = AppColors.border_faded,
            unfocusedPlaceholderColor = AppColors.border_faded
        ),
        textStyle = TextStyle(
            color = AppColors.text_heading,
            fontSize = dimen_16sp,
            fontFamily = FontFamily(Font(R.font.inter_light))
        )
    )
}
