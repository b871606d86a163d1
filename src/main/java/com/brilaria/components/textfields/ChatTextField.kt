/*
 * Renders a single-line, rounded, bordered Material 3 text field whose text belongs to the caller:
 * fieldValue is shown and every edit goes out through onValueChange. Its only internal state is a
 * remembered visibility flag. The eye button flips that flag, and the flag decides whether the
 * password transformation masks the text. Boolean flags pick the trailing content, the keyboard
 * type and the IME action, and in each when the earlier branch wins.
 */
package com.brilaria.components.textfields

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.MelvobexText
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_5dp

/**
 * The caller must write the value from onValueChange back into fieldValue, or typed text never
 * appears. leadingPainter uses 0 to mean no prefix image, and radius is in dp and shapes both the
 * border and the clip.
 */
@Composable
fun ChatTextField(
    placeHolder: String, isEnable: Boolean = true,
    fieldValue: String, colors: TextFieldColors = TextFieldDefaults.colors(cursorColor = AppColors.theme),
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier, onValueChange: (String) -> Unit,
    @DrawableRes icon : Int = R.mipmap.ic_launcher,
    isIcon: Boolean, isPassword: Boolean =  false,
    isNext: Boolean, @DrawableRes leadingPainter: Int = 0, isEmail: Boolean = false, isNumber: Boolean = false,
    radius: Int = 10, borderColor : Color = AppColors.border
) {
    // remember keeps the flag across recompositions, and it starts as false, so password text
    // begins masked. The parent cannot set it.
    var isPasswordVisible by remember { mutableStateOf(false) }

    // The caller's modifier comes first, so the fixed full width and 50dp height follow it. The
    // border and clip use the same shape, so with the default radius of 10 both have 10dp corners.
    TextField(
        value = fieldValue,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(vertical = 0.dp, horizontal = 0.dp)
            .border(0.8.dp, borderColor, shape = RoundedCornerShape(radius.dp))
            .clip(RoundedCornerShape(radius.dp)),
        enabled = isEnable,
        textStyle =  TextStyle(
                color = AppColors.text_field_txt_color,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(
                    Font(R.font.helvetica_neue_light)
                )
            ) ,
        placeholder = {
            MelvobexText(
                placeHolder, color = AppColors.txt_grey_color, fontSize = dimen_16sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(
                    Font(R.font.helvetica_neue_light)
                )
            )
        },
        trailingIcon = {
            when {
                // isPassword is checked before isIcon. When both are true only the eye button
                // shows, and when neither is true the trailing slot stays empty.
                isPassword -> {
                    val image = if (isPasswordVisible)
                        painterResource(id = R.mipmap.eye_open) else painterResource(id = R.mipmap.eye_open)
                    // Flipping the flag recomposes the field, so visualTransformation below
                    // switches between PasswordVisualTransformation and None.
                    IconButton(onClick = { isPasswordVisible = !isPasswordVisible}){
                        Image(painter = image, contentDescription = "eye icon", colorFilter = ColorFilter.tint(
                            AppColors.hint), modifier = Modifier
                            .height(
                                dimen_20dp
                            )
                            .width(dimen_20dp))
                    }
                }
                // The icon is tinted with the white colour resource whatever its own colours are.
                // iconModifier sizes it here, unlike the fixed 20dp eye image.
                isIcon -> {
                    Image(painter = painterResource(icon), contentDescription = "Act trader Logo",
                        modifier = iconModifier, colorFilter = ColorFilter.tint(colorResource(
                            id = R.color.white
                        )))
                }
            }
        },
        prefix = {
            if(leadingPainter != 0){
                // This image is drawn only for a non-zero resource id, with 5dp of end padding
                // between it and the input text.
                Image(painter = painterResource(
                    id = leadingPainter), contentDescription = "leadingPainter",
                    modifier = Modifier.padding(end = dimen_5dp)
                        .height(
                            dimen_20dp
                        )
                        .width(dimen_20dp)
                )
            }
        },
        singleLine = true,
        colors = colors,
        visualTransformation = if (isPassword)
            if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation()
        else
            VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = when{
                // isEmail is checked before isNumber, so setting both gives the email keyboard.
                // Setting neither gives plain text.
                isEmail -> {
                    KeyboardType.Email
                }
                isNumber -> {
                    KeyboardType.Number
                }
                else -> {
                    KeyboardType.Text
                }
            },
            imeAction = when{
                // When isNext is false the keyboard shows Done. The field sets no keyboard
                // actions, so what either key does is left to the default handling.
                isNext -> {
                    ImeAction.Next
                }
                else -> {
                    ImeAction.Done
                }
            },  )
    )
}
