/*
 * Draws a single-line Material 3 text field with a border and rounded corners, whose keyboard,
 * masking, trailing icon and leading prefix are switched by boolean flags. The caller owns the
 * text: each edit goes to onValueChange and appears only once the caller passes the new fieldValue
 * back. The only local state is whether a password is shown, which drives both the visual
 * transformation and the eye icon. With isFromSignup the prefix becomes a tappable country area
 * showing a flag emoji or a leading image, followed by a thin divider in the border color.
 */
package com.community.components.textFields

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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

import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_5dp
import com.community.utils.Utils

/**
 * Flag precedence matters: isPassword beats isIcon for the trailing slot, and isEmail beats
 * isNumber for the keyboard. isFromSignup decides the prefix layout before leadingPainter is
 * checked. Leaving leadingPainter at 0 or selectedIndex at -1 means nothing is drawn for that
 * part.
 */
@Composable
fun MelvobexTextField(
    placeHolder: String,
    isEnable: Boolean = true,
    fieldValue: String,
    colors: TextFieldColors = TextFieldDefaults.colors(cursorColor = AppColors.Factory.text_heading),
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    icon: Int = R.mipmap.logo,
    isIcon: Boolean,
    isPassword: Boolean = false,
    isNext: Boolean,
    leadingPainter: Int = 0,
    isEmail: Boolean = false,
    isNumber: Boolean = false,
    radius: Int = 10,
    borderColor: Color = AppColors.Factory.border_default,
    isFromSignup: Boolean = false,
    selectedIndex: Int = -1,
    iso: String = "",
    onTapCountry: () -> Unit = {},
) {
    // Remembered per call site, so visibility survives recomposition but goes back to hidden when
    // the field leaves composition. It only has an effect when isPassword is true.
    var passwordVisible by remember { mutableStateOf(false) }

    // Determine keyboard options based on input type
    val keyboardOptions = KeyboardOptions(
        keyboardType = when {
            // Checked first, so passing both isEmail and isNumber as true gives the email
            // keyboard.
            isEmail -> KeyboardType.Email
            isNumber -> KeyboardType.Number
            else -> KeyboardType.Text
        },
        imeAction = if (isNext) ImeAction.Next else ImeAction.Done
    )

    // Common text style
    val textStyle = TextStyle(
        color = AppColors.Factory.text_heading,
        fontSize = dimen_14sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily(Font(R.font.inter_regular))
    )

    // Common shape for the text field
    val shape = RoundedCornerShape(radius.dp)

    // Common modifier for the text field
    val textFieldModifier = modifier
        .fillMaxWidth()
        .height(60.dp)
        .border(
            width = 0.8.dp,
            color = borderColor,
            shape = shape
        )
        .clip(shape)

    // Visual transformation based on password visibility
    val visualTransformation = if (isPassword) {
        // Masking follows passwordVisible, so one tap on the eye icon changes both the displayed
        // text and the icon on the next recomposition.
        if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()
    } else {
        VisualTransformation.None
    }

    // enabled comes from isEnable, while readOnly and isError are fixed to false, so this field
    // never shows an error state and a colored border must come through borderColor. With
    // isFromSignup, a placeholder of "Phone" is drawn as "  Phone", with two leading spaces after
    // the prefix divider.
    TextField(
        value = fieldValue,
        onValueChange = onValueChange,
        modifier = textFieldModifier,
        enabled = isEnable,
        readOnly = false,
        textStyle = textStyle,
        placeholder = {
            ZuluText(
                if (isFromSignup) "  $placeHolder" else placeHolder,
                color = AppColors.Factory.txt_grey_color,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
            )
        },
        trailingIcon = {
            when {
                // Ordered before isIcon, so a field with both isPassword and isIcon shows only the
                // eye toggle and never the custom icon.
                isPassword -> {
                    // Open eye while the text is shown, closed eye while it is masked.
                    val passwordToggleIcon = if (passwordVisible) R.mipmap.eye_open else R.mipmap.eye_close
                    IconButton(
                        onClick = {
                            passwordVisible = !passwordVisible
                        }
                    ) {
                        Image(
                            painter = painterResource(id = passwordToggleIcon),
                            contentDescription = "eye icon",
                            modifier = Modifier.height(dimen_20dp).width(dimen_20dp),
                            colorFilter = ColorFilter.tint(AppColors.Factory.hint),
                        )
                    }
                }

                // Drawn with iconModifier and no size of its own, so the caller sets its size. It
                // is tinted with the white color resource whatever the image's own colors are, and
                // it is not clickable.
                isIcon -> {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = "Contoso Logo",
                        modifier = iconModifier,
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.white))
                    )
                }
            }
        },
        prefix = {
            if (isFromSignup) {
                // indication = null turns off the ripple, so a tap on the flag area only calls
                // onTapCountry and gives no visual feedback.
                val interactionSource = remember { MutableInteractionSource() }

                // Tapping the flag area opens the country picker
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onTapCountry
                        )
                ) {
                    // selectedIndex is only compared with -1 and is not otherwise used, so the
                    // flag comes entirely from iso. For example, selectedIndex 3 shows the flag
                    // for iso, while selectedIndex -1 with a non-zero leadingPainter shows that
                    // image instead.
                    val shouldShowEmoji = selectedIndex > -1
                    val painterResource = leadingPainter

                    // Choose what to display based on conditions
                    if (shouldShowEmoji) {
                        // Rendered as text rather than an image, but given the same 20dp box and
                        // 5dp end padding as the image branch, so both choices line up.
                        val flagEmoji = Utils.getFlagEmoji(iso)
                        ZuluText(
                            flagEmoji,
                            modifier = Modifier
                                .padding(end = dimen_5dp)
                                .height(dimen_20dp)
                                .width(dimen_20dp),
                            fontSize = dimen_18sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                    } else if (painterResource != 0) {
                        Image(
                            painter = painterResource(id = painterResource),
                            contentDescription = "leadingPainter",
                            modifier = Modifier
                                .padding(end = dimen_5dp)
                                .height(dimen_20dp)
                                .width(dimen_20dp)
                        )
                    }

                    // A 5dp gap, then a full-height 1dp line in borderColor, separates the country
                    // area from the typed text. Both are drawn even when neither a flag nor an
                    // image is shown.
                    Spacer(Modifier.width(dimen_5dp))
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(dimen_1dp)
                            .background(borderColor)
                    )
                }
            } else if (leadingPainter != 0) {
                // Outside signup, a non-zero leadingPainter still gives a plain leading image with
                // no divider and no tap handling.
                Image(
                    painter = painterResource(id = leadingPainter),
                    contentDescription = "leadingPainter",
                    modifier = Modifier
                        .padding(end = dimen_5dp)
                        .height(dimen_20dp)
                        .width(dimen_20dp)
                )
            }
        },
        isError = false,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = colors
    )
}
