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
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_5dp
import com.brilaria.utils.Utils

// The trailing stop-loss row: a minus and a plus image button around a numeric text field.
@Composable
fun TradeTextFieldTrailingStopLoss(
    isStopLossSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    trailStopLoss: MutableState<String>,
    isError: Boolean = false,
    handleStopLossChange: (String) -> Unit,
    handleValue: (String) -> Unit,
) {
    val plusPainter = painterResource(id = R.mipmap.plus)
    val minusPainter = painterResource(id = R.mipmap.minus)
    Row(
        modifier = Modifier.height(dimen_56dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = minusPainter,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // Decrease by one tick, but not once the value equals the tick size
                    val current = if (trailStopLoss.value.isNotEmpty()) {
                        trailStopLoss.value.toDouble()
                    } else {
                        // Empty text counts as one tick. The minus button then does nothing, and
                        // the plus button gives two ticks, e.g. 0.5 + 0.5 = 1.0.
                        tickSize
                    }
                    // The button stays clickable but acts only under the same condition that
                    // enables the text field.
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        // The exact comparison stops the decrement at one tick. With tickSize 0.5,
                        // a value of 1.0 becomes 0.5, and a second press changes nothing.
                        if (current != tickSize) {
                            // The state is written before both callbacks, so each receives the
                            // same formatted string.
                            trailStopLoss.value = Utils.formatNumber(current - tickSize, 5)
                            handleStopLossChange(trailStopLoss.value)
                            handleValue(trailStopLoss.value)
                        }
                    }
                }
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        // The field shows only the whole part of the stored value, so 12.75 displays as 12 while
        // the state keeps 12.75. Typed text goes only to handleValue; trailStopLoss is not written
        // here, so the field changes only if the caller updates that state.
        TextField(
            value = trailStopLoss.value.toDouble().toInt().toString(),
            onValueChange = {
                handleValue(it)
            },
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp),
            enabled = !isPartialCloseOpened && isStopLossSelected,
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
                cursorColor = AppColors.theme,
                disabledIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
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
                    // Increase by one tick
                    val current = if (trailStopLoss.value.isNotEmpty()) {
                        trailStopLoss.value.toDouble()
                    } else {
                        tickSize
                    }
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        // There is no upper limit. Each press adds one tick to the parsed value.
                        val newValue = current + tickSize
                        trailStopLoss.value = Utils.formatNumber(newValue, 5)
                        handleStopLossChange(trailStopLoss.value)
                        handleValue(trailStopLoss.value)
                    }
                }
        )
    }
}
