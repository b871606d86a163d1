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

// Stop-loss text field row, with minus and plus icons that step the value by the tick size.
@Composable
fun TradeTextFieldStopLoss(
    isStopLossSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    stopLoss: MutableState<String>,
    isError: Boolean = false,
    handleStopLossChange: (String) -> Unit,
    handleValue: (String) -> Unit
) {
    val plus = painterResource(R.mipmap.plus)
    val minus = painterResource(R.mipmap.minus)

    Row(modifier = Modifier
        .height(dimen_56dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        Image(
            painter = minus,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // An empty field counts as one tick, so pressing minus on it changes nothing.
                    // Text that does not parse as a number, such as "." alone, throws
                    // NumberFormatException here.
                    val num = if (stopLoss.value.isNotEmpty()) stopLoss.value.toDouble() else tickSize
                    // Minus stops once the value is exactly one tick, so it never steps from
                    // tickSize down to zero. The same enabled conditions as the text field apply.
                    if (isStopLossSelected && !isPartialCloseOpened && num != tickSize) {
                        val decrementedStopLoss = Utils.formatNumber(num - tickSize, 5)
                        // The state is written before both callbacks so that each of them receives
                        // the new text.
                        stopLoss.value = decrementedStopLoss
                        handleStopLossChange(stopLoss.value)
                        handleValue(stopLoss.value)
                    }
                })
        Spacer(modifier = Modifier.width(dimen_5dp))
        // Edits are only passed to handleValue and never written to stopLoss here. The shown text
        // changes only when the caller updates stopLoss.
        TextField(
            value = stopLoss.value,
            enabled = !isPartialCloseOpened && isStopLossSelected,
            onValueChange = {handleValue(it)},
            textStyle = LocalTextStyle.current.copy(AppColors.text_heading, fontSize = dimen_14sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(
                Font(R.font.inter_medium)), textAlign = TextAlign.Center),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            colors = TextFieldDefaults.colors(
                cursorColor = AppColors.theme,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent
            ),
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp)
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        Image(
            painter = plus,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // An empty field also counts as one tick, so plus jumps straight to two ticks.
                    // For example, a tickSize of 0.01 gives 0.02.
                    val num = if (stopLoss.value.isNotEmpty()) stopLoss.value.toDouble() else tickSize
                    // Plus has no upper bound and, unlike minus, no equality check.
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        val incrementedStopLoss = Utils.formatNumber(num + tickSize, 5)
                        stopLoss.value = incrementedStopLoss
                        handleStopLossChange(stopLoss.value)
                        handleValue(stopLoss.value)
                    }
                })
    }
}
