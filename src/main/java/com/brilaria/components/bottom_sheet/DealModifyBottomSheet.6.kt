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

// Trailing stop-loss input row: a minus button, a numeric field and a plus button
// that step the value by the tick size.
@Composable
fun DealTradeTextFieldTrailingStopLoss(
    isStopLossSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    trailStopLoss: MutableState<String>,
    isError: Boolean = false,
    handleStopLossChange: (String) -> Unit,
    handleValue: (String) -> Unit
) {
    val plusPainter = painterResource(id = R.mipmap.plus)

    val minusPainter = painterResource(id = R.mipmap.minus)

    Row(
        modifier = Modifier.height(dimen_56dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = minusPainter,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // An empty field counts as one tick, so pressing minus on an empty field
                    // changes nothing.
                    val prevStopLoss =
                        if (trailStopLoss.value.isEmpty()) tickSize else trailStopLoss.value.toDouble()
                    // Minus works only when the field is editable, and it stops once the value
                    // equals exactly one tick. With tickSize 1.0, "3" steps to "2", then "1", then
                    // stops.
                    if (isStopLossSelected && !isPartialCloseOpened && prevStopLoss != tickSize) {
                        // The new value is stored first, so both callbacks get the same formatted
                        // string.
                        trailStopLoss.value = Utils.formatNumber(prevStopLoss - tickSize, 5)
                        handleStopLossChange(trailStopLoss.value)
                        handleValue(trailStopLoss.value)
                    }
                },
        )

        Spacer(modifier = Modifier.width(dimen_5dp))

        // The field shows the value cut to a whole number, so "12.7" appears as "12". Typed text
        // goes only to handleValue and never writes trailStopLoss, so the text changes only when
        // the caller updates that state. The field is editable under the same condition the
        // buttons check.
        TextField(
            value = trailStopLoss.value.toDouble().toInt().toString(),
            onValueChange = {
                handleValue(it)
            },
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp),
            enabled = !isPartialCloseOpened && isStopLossSelected,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent,
                cursorColor = AppColors.theme,
            )
        )

        Spacer(modifier = Modifier.width(dimen_5dp))

        Image(
            painter = plusPainter,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // Empty also starts from one tick here, so the first plus gives twice the
                    // tick: with tickSize 0.5 that is 1.0.
                    val prevStopLoss =
                        if (trailStopLoss.value.isEmpty()) tickSize else trailStopLoss.value.toDouble()
                    // Plus has no upper bound. It only checks that the field is editable.
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        trailStopLoss.value = Utils.formatNumber(prevStopLoss + tickSize, 5)
                        handleStopLossChange(trailStopLoss.value)
                        handleValue(trailStopLoss.value)
                    }
                },
        )
    }
}
