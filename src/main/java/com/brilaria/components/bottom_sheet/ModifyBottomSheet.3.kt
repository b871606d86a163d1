package com.brilaria.components.bottom_sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_5dp
import com.brilaria.utils.Utils

/*
 * Trade quantity field: a row with a minus button, an editable numeric text
 * field and a plus button. The buttons step the quantity by the minimum trade
 * size, and the text field reports edits back to the caller.
 */
@Composable
fun TradeTextFieldQuantity(
    quantity: MutableState<String>, minTradeSize: Double,
    handleQuantityChange: (String) -> Unit, handleValue: (String) -> Unit
) {
    val plusRes = painterResource(id = R.mipmap.plus)
    val minusRes = painterResource(id = R.mipmap.minus)

    Row(
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.height(dimen_56dp)
    ) {
        Image(painter = minusRes, contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    val amount = if (quantity.value.isNotEmpty()) {
                        quantity.value.toDouble()
                    } else minTradeSize
                    // Exact equality means one step is the floor: with minTradeSize 0.01, "0.02"
                    // becomes 0.01 and a further tap does nothing.
                    if (amount != minTradeSize) {
                        val newVal = amount - minTradeSize
                        // The value is formatted to 2 decimals before being stored, and the caller
                        // is notified only after the state holds that formatted text.
                        quantity.value = Utils.formatNumber(newVal, 2)
                        handleQuantityChange(quantity.value)
                    }
                })

        Spacer(modifier = Modifier.width(dimen_5dp))
        // The field shows quantity but never writes it; handleValue must update quantity, or typed
        // input will not appear.
        TextField(value = quantity.value,
            onValueChange = { handleValue(it) },
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp),
            enabled = true,
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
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
        Image(painter = plusRes, contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // Empty text also counts as one step here, so the first tap on an empty field
                    // gives two steps: 0.5 + 0.5 = 1.0.
                    var amount = if (quantity.value.isNotEmpty()) quantity.value.toDouble() else minTradeSize
                    amount += minTradeSize
                    // The formatted string is stored in quantity and then passed to
                    // handleQuantityChange.
                    quantity.value = Utils.formatNumber(amount, 2)
                    handleQuantityChange(quantity.value)
                })
    }
}
