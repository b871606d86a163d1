package com.brilaria.components.bottom_sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_5dp
import com.brilaria.utils.Utils
import kotlin.math.pow

// Quantity text field with its decrement and increment buttons, laid out in a row.
@Composable
fun DealTradeTextFieldQuantity(
    modifier: Modifier,
    quantity: MutableState<String>,
    minTradeSize: Double,
    handleQuantityChange: (String) -> Unit,
    handleValue: (String) -> Unit
) {
    val plus = painterResource(R.mipmap.plus)
    val minus = painterResource(R.mipmap.minus)

    Row(
        modifier = modifier
            .height(dimen_56dp)
            .border(
                dimen_1dp,
                color = AppColors.border_default,
                shape = RoundedCornerShape(dimen_10dp)
            )
            .padding(horizontal = dimen_24dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = minus,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable(
                    onClick = remember(quantity, minTradeSize, handleQuantityChange) {
                        {
                            // Empty text falls back to minTradeSize, so tapping minus on an empty
                            // field leaves it unchanged.
                            val minusValue =
                                if (quantity.value.isNotEmpty()) quantity.value.toDouble() else minTradeSize
                            // The step is skipped only when the value equals minTradeSize exactly,
                            // which keeps one step from producing zero: with a minimum of 1.0, "1"
                            // stays put and "3" becomes 2.0.
                            if (minusValue != minTradeSize) {
                                quantity.value =
                                    Utils.formatNumber((minusValue - minTradeSize), pipPosition = 2)
                                // The minus button reports through handleQuantityChange, while the
                                // plus button and typing report through handleValue.
                                handleQuantityChange(quantity.value)
                            }
                        }
                    }
                )
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        // onValueChange never writes quantity itself, so the field shows only what handleValue
        // stores back into it.
        TextField(
            value = quantity.value,
            onValueChange = remember(handleValue) { { handleValue(it) } },
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp),
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            ),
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
                unfocusedLabelColor = Color.Transparent
            )
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        // This onClick lambda is remembered and only rebuilt when quantity, minTradeSize or
        // handleValue change.
        Image(
            painter = plus,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable(
                    onClick = remember(quantity, minTradeSize, handleValue) {
                        {
                            // Adds the minimum trade size and rounds to two decimals
                            val plusValue = 10.0.pow(2)
                            // Empty or non-numeric text starts from minTradeSize, so "" with a
                            // minimum of 0.5 gives 1.0. Scaling by 100 before rounding keeps two
                            // decimals: "1.25" + 0.5 = 1.75, times 100 is 175, back to 1.75.
                            val totalPlusValue =
                                kotlin.math.round(((quantity.value.toDoubleOrNull()
                                    ?: minTradeSize) + minTradeSize) * plusValue) / plusValue
                            // Written with Double.toString rather than Utils.formatNumber, so a
                            // whole result shows as "2.0".
                            quantity.value = totalPlusValue.toString()
                            handleValue(totalPlusValue.toString())
                        }
                    }
                )
        )
    }
}
