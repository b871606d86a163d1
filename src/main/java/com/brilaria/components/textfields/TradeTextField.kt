/*
 * Provides Compose input widgets: a styled single-line text field with optional password masking,
 * and a stepper that pairs a numeric text field with minus and plus images. The stepper keeps its
 * own step count in remembered state and reports new values only through handleValue. The caller
 * holds the displayed text and must pass it back as value for the field to change. Buttons emit
 * multiples of minVal computed from the count, while typed text is passed on unchanged and does
 * not move the count. ImageView draws both step images with a tint that follows the enabled flag.
 */
package com.brilaria.components.textfields

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_8dp

/**
 * Controlled field: it shows value and forwards each edit to onValueChange without filtering. When
 * isPassword is true, the keyboard type becomes Password whatever keyboardType was passed, and the
 * text is masked while passwordVisible is false.
 */
@Composable
fun CustomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    isPassword: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction : ImeAction = ImeAction.Next,
    enabled :Boolean = true,
) {
    // Starts false, and nothing in this function sets it, so password text stays masked.
    var passwordVisible by remember { mutableStateOf(false) }
    val customTextSelectionColors = TextSelectionColors(
        handleColor = AppColors.text_field_txt_color,
        backgroundColor = AppColors.theme
    )
    // Selection handle and highlight colours are supplied through the composition local, because
    // they are read from there rather than from the colors argument.
    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = TextStyle(
                color = AppColors.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W400,
                fontFamily =FontFamily(
                    Font(R.font.inter_regular),
                ),
            ),
            label = { Text(text = label, color = AppColors.text_subheading , fontSize = dimen_14sp, fontWeight = FontWeight.W500,
                fontFamily =  FontFamily(
                    Font(R.font.inter_medium),
                ),) },
            visualTransformation = if (isPassword && !passwordVisible) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions(
                keyboardType = if (isPassword) KeyboardType.Password else keyboardType,
                imeAction = imeAction
            ),
            singleLine = true,
            shape = RoundedCornerShape(dimen_10dp),
            colors =  OutlinedTextFieldDefaults.colors(
                 cursorColor = AppColors.text_heading,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )

        )
    }
}


/**
 * The step count starts at preCount and moves by one per button press, and each emitted value is
 * minVal times the count. Example: with minVal 25 and a count of 3, plus emits "100" if maxVal is
 * at least 100. Both buttons do nothing while isEnable is false or value is empty.
 */
@Composable
fun TradeTextField(
    modifier: Modifier,
    value: String,
    minVal:Int,
    maxVal:Int,
    preCount:Int=0,
    isEnable:Boolean=true,
    handleValue: (String) -> Unit
) {
    val imagePlus = painterResource(id = R.mipmap.plus)
    val imageMinus = painterResource(id = R.mipmap.minus)
    // remember has no key, so a later change to preCount does not reset the count after the first
    // composition.
    var count = remember { mutableIntStateOf(preCount) }
    Row(
        modifier = modifier
            .padding(top = 15.dp).background(if (isEnable)AppColors.background else AppColors.background.copy(alpha = 0.5f), shape = RoundedCornerShape(8.dp))
            .border(
                dimen_1dp, color = AppColors.border_faded,
                RoundedCornerShape(dimen_8dp)
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        ImageView(painter = imageMinus, isEnable=isEnable , modifier = Modifier.padding(start = 2.dp)
            .clickable {
                // The empty check means the buttons cannot start stepping until the field holds
                // some text, for example one typed by the user or supplied by the caller.
                if(isEnable && value.isNotEmpty()) {
                    // The count is decremented first and then checked. From 1 it becomes 0 and "0"
                    // is emitted. From 0 it becomes -1, is reset to 0, and nothing is emitted.
                    count.intValue--
                    if(count.intValue > -1) {
                        handleValue("${minVal * count.intValue}")
                    }
                    else{
                        // Keeps the count from going negative, so the next plus press starts again
                        // from the first step.
                        count.intValue=0
                    }
                }
            }
            .height(50.dp)
            .width(40.dp)
        )
        // A new TextFieldValue is built on every recomposition with the selection collapsed at the
        // end of the text. For "250" that is TextRange(3), so the cursor stays after the last
        // digit. Typed text goes to handleValue as is and is not checked against minVal or maxVal.
        TextField(
            value = TextFieldValue(text = value, selection = TextRange(value.length)),
            enabled = isEnable,
            onValueChange = { it ->
                handleValue(it.text)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                cursorColor = AppColors.theme,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
            ),
            textStyle = LocalTextStyle.current.copy(
                color =if (isEnable)AppColors.white else AppColors.txt_grey,
                fontSize = 16.sp,
                fontFamily =  FontFamily(
                    Font(R.font.helvetica_neue_light),
                ),textAlign = TextAlign.Center),
            modifier = Modifier
                .weight(1f)
                .height(50.dp)
        )
        ImageView(painter = imagePlus,isEnable=isEnable, modifier = Modifier.padding(end = 2.dp)
            .clickable {
                // Plus reads only the count, not value, so a number typed in the field is replaced
                // by the next multiple of minVal. Example: with minVal 5 and a count of 2, typing
                // "37" and pressing plus emits "15".
                if( isEnable && value.isNotEmpty()) {
                    // The count stops at 100 and at the last step whose value does not exceed
                    // maxVal. Example: minVal 5 at count 100 emits "500" when maxVal is at least 500.
                    if (count.intValue < 100 && minVal * (count.intValue + 1) <= maxVal) {
                        // The count is incremented before the product is taken, so the emitted
                        // value matches the bound just checked.
                        count.intValue++
                        handleValue("${minVal * count.intValue}")
                    }
                }

            }
            .height(50.dp)
            .width(40.dp)
        )
    }
}

/**
 * The content description is empty. The tint is white when enabled and grey otherwise, the same
 * colours the stepper's text uses.
 */
@Composable
fun ImageView(painter: Painter, modifier: Modifier, isEnable: Boolean) {
    Image(
        painter = painter, contentDescription = "", modifier = modifier,contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(if (isEnable)AppColors.white else AppColors.txt_grey)
    )
}
