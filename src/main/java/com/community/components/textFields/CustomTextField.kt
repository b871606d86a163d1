package com.community.components.textFields

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_2dp

/**
 * CustomTextField Composable
 *
 * A reusable custom text field with optional support for password visibility toggle, search functionality,
 *  leading icons, and typing callbacks to manage search/filter states.
 *
 * @param value The current input value for the text field.
 * @param label The label for the text field.
 * @param isPassword Whether this is a password field. If true, visibility toggle will appear.
 * @param isSearch Whether this field functions as a search bar. Changes callback behavior on text change.
 * @param keyboardType Keyboard type to be used (Text, Password, Email, etc.).
 * @param imeAction IME action (e.g., Next, Done, Search) to show on keyboard.
 * @param prefixIcon Leading icon to display at the start of the text field.
 * @param enabled Whether the text field is enabled.
 * @param onValueChange Callback triggered when the text field value changes.
 * @param onQueryChange Callback to notify when a search query is triggered (e.g., collapse or expand).
 *
 * Tip:
 * When `isSearch = true`, the icon at the end switches to a clear (close) icon and value can be reset using the icon click.
 */

@Composable
fun CustomTextField(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    isPassword: Boolean = false,
    isSearch: Boolean = false,
    showLeadingIcon:Boolean=false,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    prefixIcon: Painter?=null,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit,
    onQueryChange: (Boolean, String) -> Unit // Callback to notify when a search query is triggered
) {
    // Remember the current query for filtering
    val queryForFilter = remember { mutableStateOf(value) }
    val isExpanded = remember { mutableStateOf(false) }
    // The text starts masked. The choice survives recomposition but resets when the field leaves
    // composition.
    val isPasswordVisible = remember { mutableStateOf(false) }
    // This tracks focus, is set by onFocusChanged on the field, and picks the Row's border width.
    // It starts false, so the first frame draws the thin border.
    val onFocusChange = remember { mutableStateOf(false) }
    // These handle and highlight colors reach only the text field below, through the provider.
    val customSelectionColorsForConfirmBox = TextSelectionColors(
        handleColor = AppColors.Factory.text_heading,
        backgroundColor = AppColors.Factory.background
    )
    // The outline is drawn on this Row around the whole field, since the text field's own border
    // colors are set transparent. It is 2dp while the field has focus and 1dp otherwise.
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .border(width = if (onFocusChange.value) dimen_2dp else dimen_1dp, color = AppColors.Factory.border_default, shape =  RoundedCornerShape(dimen_10dp)),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        CompositionLocalProvider(LocalTextSelectionColors provides customSelectionColorsForConfirmBox) {
            // The caller's modifier goes on the text field, not the Row, and the Row always fills
            // the width. The text shown is always the value passed in, so the caller must update
            // it from onValueChange or typing shows nothing.
            TextField(
                value = value,
                modifier = modifier.fillMaxWidth().onFocusChanged { onFocusChange.value = it.isFocused },
                textStyle = TextStyle(
                    color = AppColors.Factory.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                ),
                label = { Text(text = label) },
                isError = false,
                singleLine = true,
                readOnly = false,
                enabled = enabled,
                onValueChange = onValueChange,
                leadingIcon = if(showLeadingIcon) {
                    { prefixIcon?.let { Icon(painter = it, contentDescription = null) } }
                } else null,
                trailingIcon = {
                    // Password fields toggle visibility; search fields offer a clear action
                    if (isPassword) {
                        // Flipping this state changes visualTransformation on the next
                        // recomposition. Because isPassword also forces the Password keyboard
                        // type, the keyboardType argument is ignored for password fields.
                        IconButton(onClick = { isPasswordVisible.value = !isPasswordVisible.value }) {
                            // The open-eye icon is shown while the text is visible, and the
                            // crossed-out one while it is masked.
                            Icon(
                                imageVector = if (isPasswordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = null
                            )
                        }
                    } else if (isSearch && value.isNotEmpty()) {
                        // The local query and expanded state are reset before the callback, so
                        // onQueryChange always receives (false, ""). onValueChange is not called
                        // here, so the shown text only clears if the caller resets value in
                        // response.
                        IconButton(onClick = {
                            queryForFilter.value = ""
                            isExpanded.value = false
                            onQueryChange(isExpanded.value, queryForFilter.value)
                        }) {
                            // This button appears only while value is non-empty, and never when
                            // isPassword is true, because the password branch is checked first.
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    }
                },
                visualTransformation = if (isPassword &&!isPasswordVisible.value) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (isPassword) KeyboardType.Password else keyboardType,
                    imeAction = imeAction
                ),
                shape = RoundedCornerShape(dimen_10dp),
                colors = OutlinedTextFieldDefaults.colors(
                    cursorColor = AppColors.Factory.text_heading,
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                )
            )
        }
    }
}
/**
 * This is the same bordered field without password or search handling. The leading icon is always
 * a clickable button that calls onPrefixClick. The trailing slot shows a spinner while isLoading
 * is true and a close button otherwise. isError only tints the label with the theme's error color,
 * because the text field itself always gets isError = false.
 */
@Composable
fun CustomUserTextField(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isError: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    prefixIcon: Painter,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit,
    onPrefixClick: () -> Unit = {},
    onTrailingClick: () -> Unit = {},
) {
    // Remember the current query for filtering
    val queryForFilter = remember { mutableStateOf(value) }
    val isExpanded = remember { mutableStateOf(false) }
    val isPasswordVisible = remember { mutableStateOf(false) }
    val onFocusChange = remember { mutableStateOf(false) }
    val customSelectionColorsForConfirmBox = TextSelectionColors(
        handleColor = AppColors.Factory.text_heading,
        backgroundColor = AppColors.Factory.background
    )
    // As in CustomTextField, the Row draws a border of 2dp when focused and 1dp when not. The
    // field's own border colors are transparent.
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .border(width = if (onFocusChange.value) dimen_2dp else dimen_1dp, color = AppColors.Factory.border_default, shape =  RoundedCornerShape(dimen_10dp)),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        CompositionLocalProvider(LocalTextSelectionColors provides customSelectionColorsForConfirmBox) {
            TextField(
                value = value,
                modifier = modifier.fillMaxWidth().onFocusChanged { onFocusChange.value = it.isFocused },
                textStyle = TextStyle(
                    color = AppColors.Factory.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                ),
                label = {
                    Text(
                        text = label,
                        color = if (isError) MaterialTheme.colorScheme.error else Color.Unspecified
                    )
                },
                isError = false,
                singleLine = true,
                readOnly = false,
                enabled = enabled,
                onValueChange = onValueChange,
                leadingIcon = {
                    IconButton(onClick = onPrefixClick) {
                        // The painter is required here, so this leading icon is always shown.
                        Icon(painter = prefixIcon, contentDescription = null)
                    }
                },
                trailingIcon = {
                    if (isLoading) {
                        // The spinner replaces the close button, so onTrailingClick cannot fire
                        // while loading.
                        CircularProgressIndicator()
                    } else {
                        // The close button is shown even when value is empty. Any clearing is left
                        // to onTrailingClick.
                        IconButton(onClick = onTrailingClick) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    }
                },
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = imeAction
                ),
                shape = RoundedCornerShape(dimen_10dp),
                colors = OutlinedTextFieldDefaults.colors(
                    cursorColor = AppColors.Factory.text_heading,
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                )
            )
        }
    }
}
