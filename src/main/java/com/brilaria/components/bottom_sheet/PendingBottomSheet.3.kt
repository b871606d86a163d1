package com.brilaria.components.bottom_sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import com.brilaria.ui.theme.getDimen_14sp
import com.brilaria.ui.theme.getDimen_24dp
import com.brilaria.ui.theme.getDimen_56dp
import com.brilaria.ui.theme.getDimen_5dp
import com.brilaria.utils.Utils

// Price input row of the bottom sheet: a text field with decrement and
// increment icons on either side that step the price by tickSize.
@Composable
fun TradeTextFieldPrice(
    price: MutableState<String>,
    tickSize: Double,
    isError: Boolean,
    handlePriceChange: (String) -> Unit,
    handleValue: (text: String) -> Unit

) {
    val plus = painterResource(R.mipmap.plus)
    val minus = painterResource(R.mipmap.minus)
    Row(
        modifier = Modifier
            .height(getDimen_56dp()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = minus,
            contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier
                .height(getDimen_24dp())
                .width(getDimen_24dp())
                .clickable {
                    val currentPrice = price.value.toDouble()
                    // The decrement is skipped only when the price exactly equals one tick, so one
                    // tap cannot take it from one tick to zero. For example, with tickSize 0.05, a
                    // price of 0.05 stays 0.05 and a price of 0.1 becomes 0.05.
                    if (currentPrice != tickSize) {
                        // The new text is stored before handlePriceChange runs, so the callback
                        // and the field both see the stepped value.
                        price.value =
                            Utils.Factory.formatNumber(currentPrice - tickSize, 5)
                        handlePriceChange(price.value)

                    }
                }
        )
        Spacer(modifier = Modifier.width(getDimen_5dp()))
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        )
        // Every container and indicator colour is transparent, including the error indicator, so
        // only the text and cursor are drawn.
        val colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            cursorColor = AppColors.Factory.theme,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            unfocusedLabelColor = Color.Transparent,
        )
        val textStyle = LocalTextStyle.current.copy(
            color = AppColors.Factory.text_heading,
            fontSize = getDimen_14sp(),
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            textAlign = TextAlign.Center,
        )
        // This field is controlled: it shows price.value, so typed text appears only if
        // handleValue writes it back into price. The weight(1F) modifier lets it fill the width
        // left between the two icons.
        TextField(
            value = price.value,
            onValueChange = handleValue,
            enabled = true,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            colors = colors,
            modifier = Modifier
                .weight(1F)
                .height(getDimen_56dp())

        )
        Spacer(modifier = Modifier.width(getDimen_5dp()))
        Image(
            painter = plus,
            contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier
                .height(getDimen_24dp())
                .width(getDimen_24dp())
                .clickable {
                    // The increment has no upper bound and applies on every tap.
                    price.value = Utils.Factory.formatNumber(
                        (price.value.toDouble() + tickSize),
                        5,
                    )
                    handlePriceChange(price.value)
                }
        )
    }
}
