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
import com.brilaria.ui.theme.getDimen_14sp
import com.brilaria.ui.theme.getDimen_24dp
import com.brilaria.ui.theme.getDimen_56dp
import com.brilaria.ui.theme.getDimen_5dp
import com.brilaria.utils.Utils

// Stop-loss input row: a minus icon, the text field and a plus icon, stepping by tickSize.
@Composable
fun DealTradeTextFieldStopLoss(
    isStopLossSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    stopLoss: MutableState<String>,
    isError: Boolean = false,
    handleStopLossChange: (String) -> Unit,
    handleValue: (String) -> Unit
) {
    val mipmapPlus = painterResource(R.mipmap.plus)
    val mipmapMinus = painterResource(R.mipmap.minus)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .height(getDimen_56dp()),
    ) {
        Image(
            painter = mipmapMinus,
            contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier
                .width(getDimen_24dp())
                .height(getDimen_24dp())
                .clickable {
                    // An empty field counts as one tick, so minus on an empty field does nothing
                    // and plus gives two ticks. A non-empty value must parse as a Double.
                    val init = if (stopLoss.value.isNotEmpty()) stopLoss.value.toDouble() else tickSize
                    // The icons stay clickable, so clicks are ignored here under the same
                    // condition that disables the TextField.
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        // Minus steps down only while the value is not exactly tickSize. With
                        // tickSize 0.01, "0.05" becomes formatNumber(0.04, 5), but "0.01" stays
                        // unchanged.
                        if (init != tickSize) {
                            // The formatted string is stored first, so both callbacks receive the
                            // same text the field shows.
                            stopLoss.value = Utils.formatNumber(init - tickSize, 5)
                            handleStopLossChange(stopLoss.value)
                            handleValue(stopLoss.value)
                        }
                    }
                })
        Spacer(modifier = Modifier.width(getDimen_5dp()))
        // Typing only forwards the text to handleValue and never writes stopLoss. The caller must
        // update stopLoss, or the field keeps its old text.
        TextField(
            value = stopLoss.value,
            onValueChange = { handleValue(it) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            singleLine = false,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                cursorColor = AppColors.theme,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent,
            ),
            enabled = !isPartialCloseOpened && isStopLossSelected,
            modifier = Modifier
                .weight(1f)
                .height(getDimen_56dp()),
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = getDimen_14sp(),
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            ),
        )
        Spacer(modifier = Modifier.width(getDimen_5dp()))
        Image(
            painter = mipmapPlus,
            contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier
                .width(getDimen_24dp())
                .height(getDimen_24dp())
                .clickable {
                    // With tickSize 0.5, plus on an empty field stores formatNumber(1.0, 5).
                    // Unlike minus, plus has no bound.
                    val init = if (stopLoss.value.isNotEmpty()) stopLoss.value.toDouble() else tickSize
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        stopLoss.value = Utils.formatNumber(init + tickSize, 5)
                        handleStopLossChange(stopLoss.value)
                        handleValue(stopLoss.value)
                    }
                }
        )
    }
}
