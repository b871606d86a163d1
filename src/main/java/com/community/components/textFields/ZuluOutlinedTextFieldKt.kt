/*
 * Two styled single-line Material 3 outlined text fields and a preview that shows them. Neither
 * field owns its text: the caller passes value and gets every edit through onValueChange. Both
 * wrap OutlinedTextField in a CompositionLocalProvider that swaps the selection colours, and both
 * use the same font, 10dp rounded shape and fixed colours. ZuluOutlinedTextField keeps one piece
 * of its own state, passwordVisible, which its eye icon flips to switch masking on and off.
 * ZuluOutlinedUserTextField keeps no state; the caller's isLoading and isError flags decide
 * between a spinner and a cross icon and set the red error styling.
 */
package com.community.components.textFields

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_18dp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_24dp

/**
 * Field with an optional leading icon and an optional password mode; when isPassword is true it
 * adds the eye toggle and forces KeyboardType.Password, so the keyboardType argument only matters
 * for non-password fields.
 */
@Composable
fun ZuluOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    isPassword: Boolean = false,
    showLeadingIcon: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    prefixIcon: Painter? = null,
    enabled: Boolean = true,
    onPrefixClick: () -> Unit = {},
    onTrailingClick: () -> Unit = {}
) {
    // Starts false, so a password field first shows masked text; remember keeps the flag across
    // recompositions at this call site, but it is reset if the composable leaves composition.
    var passwordVisible by remember { mutableStateOf(false) }
    // Built again on every recomposition: the drag handles take the text colour and the selection
    // highlight takes the theme colour.
    val customTextSelectionColors = TextSelectionColors(
        handleColor = AppColors.Factory.text_field_txt_color,
        backgroundColor = AppColors.Factory.theme
    )
    // Wrap the TextField with CompositionLocalProvider this to override the selection colors
    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {

        // Leading and trailing slots get a lambda or null, so a field with neither flag set passes
        // no icons to OutlinedTextField.
        OutlinedTextField(
            value = value,
            enabled = enabled,
            onValueChange = onValueChange,
            label = {
                Text(
                    text = label,
                    color = AppColors.Factory.oxford_blue_80,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            },
            leadingIcon = if (showLeadingIcon) {
                {
                    // With showLeadingIcon true and prefixIcon null, the slot lambda is still
                    // passed but draws nothing; with showLeadingIcon false, prefixIcon is ignored,
                    // as in the Phone preview below.
                    prefixIcon?.let {
                        // Paired with indication = null in clickable so the icon reacts to taps
                        // without a ripple; remember keeps the same source across recompositions.
                        val interactionSource = remember { MutableInteractionSource() }

                        Image(
                            painter = it,
                            contentDescription = "Prefix",
                            modifier = Modifier
                                .width(dimen_20dp)
                                .height(dimen_20dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = onPrefixClick
                                ),
                            colorFilter = ColorFilter.tint(AppColors.Factory.oxford_blue_80),
                        )
                    }
                }
            } else null,
            trailingIcon = if (isPassword) {
                {
                    // The icon follows the local flag: open eye while the text is shown, closed
                    // eye while it is masked.
                    val image = if (passwordVisible) {
                        painterResource(R.mipmap.eye_open)
                    } else {
                        painterResource(R.mipmap.eye_close)
                    }
                    // Same ripple-free click setup as the leading icon, with its own remembered
                    // source.
                    val interactionSource = remember { MutableInteractionSource() }

                    // The click flips passwordVisible before calling onTrailingClick, so the
                    // caller is told after the toggle and cannot stop it; the caller has no way to
                    // read the flag itself.
                    Image(
                        painter = image,
                        contentDescription = "postfix",
                        modifier = Modifier
                            .width(dimen_20dp)
                            .height(dimen_20dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    passwordVisible = !passwordVisible
                                    onTrailingClick()
                                }
                            ),
                        colorFilter = ColorFilter.tint(AppColors.Factory.oxford_blue_80),
                    )
                }
            } else null,
            visualTransformation = if (isPassword && !passwordVisible) {
                // Only the displayed text is masked; onValueChange still gets the real characters.
                // With isPassword true, the first tap on the eye sets passwordVisible to true and
                // the branch below is taken.
                PasswordVisualTransformation()
            } else {
                // Used for every non-password field, and for a password field while
                // passwordVisible is true.
                VisualTransformation.None
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = if (isPassword) KeyboardType.Password else keyboardType,
                imeAction = imeAction
            ),
            singleLine = true,
            textStyle = TextStyle(
                color = AppColors.Factory.text_field_txt_color,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            ),
            modifier = modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(dimen_10dp),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = AppColors.Factory.text_field_txt_color,
                focusedBorderColor = AppColors.Factory.input_border_color,
                unfocusedBorderColor = AppColors.Factory.input_border_color,
                ),
        )
    }
}
/**
 * Field whose leading icon is always drawn from the required prefixIcon and whose trailing slot is
 * always filled; isError turns the label and both border colours red.
 */
@Composable
fun ZuluOutlinedUserTextField(
    value: String,
    onValueChange: (String) -> Unit,
    isLoading:Boolean = false,
    label: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    prefixIcon: Painter,
    isError: Boolean = false,
    enabled: Boolean = true,
    onPrefixClick: () -> Unit = {},
    onTrailingClick: () -> Unit = {}
) {
    // Same selection colours as ZuluOutlinedTextField, rebuilt on each recomposition.
    val customTextSelectionColors = TextSelectionColors(
        handleColor = AppColors.Factory.text_field_txt_color,
        backgroundColor = AppColors.Factory.theme
    )
    // Wrap the TextField with CompositionLocalProvider this to override the selection colors
    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {

        // Text is never masked here and keyboardType goes to the keyboard unchanged.
        OutlinedTextField(
            value = value,
            enabled = enabled,
            onValueChange = onValueChange,
            label = {
                Text(
                    text = label,
                    color = if (isError) {
                        // Error colour for the label, matching the border colour chosen further
                        // down.
                        AppColors.Factory.system_loss_red_100
                    } else {
                        // Normal label colour, the same as in ZuluOutlinedTextField.
                        AppColors.Factory.oxford_blue_80
                    },
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            },
            leadingIcon = {
                val interactionSource = remember { MutableInteractionSource() }
                Image(
                    painter = prefixIcon,
                    contentDescription = "Prefix",
                    modifier = Modifier
                        .width(dimen_20dp)
                        .height(dimen_20dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onPrefixClick
                        ),
                    colorFilter = ColorFilter.tint(AppColors.Factory.oxford_blue_80),
                )
            },
            trailingIcon = {
                if (isLoading){
                    // While loading, the cross is not composed, so onTrailingClick cannot fire;
                    // the 24dp spinner is larger than the 20dp icons.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .width(dimen_24dp)
                            .height(dimen_24dp),
                        color = AppColors.Factory.orange_primary_100
                    )
                }else{
                    // The cross does not clear anything itself; whatever happens on tap is left to
                    // onTrailingClick, which must update the caller's value if clearing is wanted.
                    val image = painterResource(R.mipmap.cross)
                    // Remembered inside the else branch, so this source is dropped when isLoading
                    // becomes true and a new one is created when the cross comes back.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Drawn at 18dp, slightly smaller than the 20dp leading icon, with no ripple
                    // on tap.
                    Image(
                        painter = image,
                        contentDescription = "postfix",
                        modifier = Modifier
                            .width(dimen_18dp)
                            .height(dimen_18dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onTrailingClick
                            ),
                        colorFilter = ColorFilter.tint(AppColors.Factory.oxford_blue_80),
                    )
                }

            },
            visualTransformation = VisualTransformation.None,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            singleLine = true,
            textStyle = TextStyle(
                color = AppColors.Factory.text_field_txt_color,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            ),
            modifier = modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(dimen_10dp),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = AppColors.Factory.text_field_txt_color,
                focusedBorderColor = if (isError) {
                    // Focused and unfocused borders get the same colour in both branches, so focus
                    // never changes the border; only isError does.
                    AppColors.Factory.system_loss_red_100
                } else {
                    // Normal border colour when there is no error.
                    AppColors.Factory.input_border_color
                },
                unfocusedBorderColor = if (isError) {
                    // Same error red as the focused border.
                    AppColors.Factory.system_loss_red_100
                } else {
                    // Same normal colour as the focused border.
                    AppColors.Factory.input_border_color
                }
            ),
        )
    }
}
/**
 * Design-time preview that keeps each field's text in local state so typing works in interactive
 * preview.
 */
@Preview
@Composable
fun PreviewControl() {
    // Each string is held here and written back by the field's onValueChange, the hoisting pattern
    // both fields expect.
    var email by remember { mutableStateOf("") }
    // This string is bound to both the masked field and the last field, so typing in either one
    // updates both.
    var password by remember { mutableStateOf("") }
    // Holds the phone field's text, which starts empty like the other two.
    var phone by remember { mutableStateOf("") }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // Email Field with leading icon
        ZuluOutlinedTextField(
            value = email,
            onValueChange = { email = it },
            label = "Email",
            modifier = Modifier,
            isPassword = false,
            showLeadingIcon = true,
            keyboardType = KeyboardType.Email,
            prefixIcon = painterResource(R.mipmap.email)
        )


        // 24dp gap between the email and password fields.
        Spacer(modifier = Modifier.height(dimen_24dp))

        // Password Field with visibility toggle
        ZuluOutlinedTextField(
            value = password,
            onValueChange = { password = it },
            label = "Password",
            modifier = Modifier,
            isPassword = true,
            showLeadingIcon = true,
            keyboardType = KeyboardType.Text,
            prefixIcon = painterResource(R.mipmap.password)
        )

        // 16dp gap before the phone field.
        Spacer(modifier = Modifier.height(dimen_16dp))

        // The phone field has showLeadingIcon false, so the prefixIcon passed here is never drawn.
        ZuluOutlinedTextField(
            value = phone,
            onValueChange = { phone = it },
            label = "Phone",
            modifier = Modifier,
            isPassword = false,
            showLeadingIcon = false,
            keyboardType = KeyboardType.Phone,
            prefixIcon = painterResource(R.mipmap.password)
        )

        // No spacer comes before this field, and it shows the password text unmasked because this
        // composable never applies a transformation.
        ZuluOutlinedUserTextField(value = password,
            onValueChange = { password = it },
            label = "Password",
            modifier = Modifier,
            isLoading = false,
            keyboardType = KeyboardType.Text,
            prefixIcon = painterResource(R.mipmap.password),
            isError = false
        )
    }
}
