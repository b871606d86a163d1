package com.brilaria.views.authorise.market.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brilaria.R
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.Fonts
import com.brilaria.utils.Utils
import kotlin.math.pow

// Numeric input with optional decrement and increment controls on either side.
@Composable
fun TradeTextField(
    enabled: MutableState<Boolean>,
    TradeViewModal: TradeViewModal,
    modifier: Modifier,
    value: String,
    defaultValue: String,
    incrementalDecremental: Double,
    length: Int,
    isRemoveControls: Boolean = false,
    handleValue: (String) -> Unit
) {
    val plusImage = painterResource(id = R.mipmap.plus)
    val minusImage = painterResource(id = R.mipmap.minus)
    Row(
        modifier = modifier
            .background(AppColors.Factory.background, shape = RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = AppColors.Factory.border_default,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = dimen_8dp)
            ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With controls removed, the field is also disabled, so the value can't be edited.
        if(!isRemoveControls){
            Image(
                painter = minusImage, contentDescription = "minus",
                colorFilter = ColorFilter.tint(AppColors.Factory.icons_default),
                modifier = Modifier
                    .clickable {
                        val data: Double =
                            value.toDoubleOrNull() ?: defaultValue.toDouble()
                        // This runs on every tap, before the check below, so it runs even when the
                        // value stays the same.
                        resetOrderTypeMessage(TradeViewModal, enabled)
                        // Decrement only while the value differs from the step
                        if (data != incrementalDecremental) {
                            handleValue(Utils.formatNumber(data - incrementalDecremental, length))
                        }
                    }
                    .size(dimen_24dp),
            )
        }
        TextField(
            value = TextFieldValue(text = value, selection = TextRange(value.length)),
            onValueChange = remember(handleValue) {
                {
                    // Raw text is forwarded as is. A Number keyboard does not guarantee it parses
                    // as a Double.
                    handleValue(it.text)
                }
            },
            modifier = Modifier
                .weight(1f)
                .height(50.dp),
            enabled = !isRemoveControls,
            textStyle = LocalTextStyle.current.copy(color = AppColors.Factory.text_heading, fontSize = 16.sp, fontFamily = Fonts.medium, textAlign = TextAlign.Center),
            colors = TextFieldDefaults.colors(
                cursorColor = AppColors.Factory.theme,
                disabledIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
        )
        if(!isRemoveControls){
            Image(
                painter = plusImage, contentDescription = "plus",
                colorFilter = ColorFilter.tint(AppColors.Factory.icons_default),
                modifier = Modifier
                    .clickable {
                        // Rounds to `length` decimals with Math.rint (ties go to the even
                        // neighbour). For example, 1.1 + 0.2 = 1.3000000000000003, times 100 is
                        // 130.00000000000003, rint gives 130.0, and dividing by 100 gives 1.3.
                        val multiplier = 10.0.pow(length.toDouble())
                        val data = value.toDoubleOrNull() ?: defaultValue.toDouble()
                        val valueToSet =
                            (data + incrementalDecremental) * multiplier
                        val roundedValue = (Math.rint(valueToSet) / multiplier)
                        resetOrderTypeMessage(TradeViewModal, enabled)
                        // Double.toString drops trailing zeros ("1.3", not "1.30") and can switch
                        // to exponent form, such as 1.0E-4.
                        handleValue(roundedValue.toString())
                    }
                    .size(dimen_24dp),
            )
        }
    }
}
