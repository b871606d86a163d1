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
import androidx.compose.material3.TextFieldColors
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

// Take-profit text field with minus and plus buttons around it; the buttons step
// the value by one tick.
@Composable
fun TradeTextFieldTakeProfit(
    isTakeProfitSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    takeProfit: MutableState<String>,
    handleTakeProfitChange: (String) -> Unit,
    onValueChange: (String) -> Unit,
) {
    val plusButtonImage = painterResource(id = R.mipmap.plus)
    val minusButtonImage = painterResource(id = R.mipmap.minus)

    // Minus does nothing unless take profit is selected and partial close is closed, the same
    // condition that disables the text field. The icons stay clickable, so each lambda checks it
    // itself. An empty field is read as one tick.
    val decreaseTakeProfit = {
        val volume = if (takeProfit.value.isNotEmpty()) takeProfit.value.toDouble() else tickSize
        if (isTakeProfitSelected && !isPartialCloseOpened) {
            // Minus stops when the value equals exactly one tick, so an empty field is never
            // decreased.
            if (volume != tickSize) {
                takeProfit.value = Utils.formatNumber(volume - tickSize, 5)
                // The buttons report the new text through both callbacks, but typing only goes
                // through onValueChange.
                handleTakeProfitChange(takeProfit.value)
                onValueChange(takeProfit.value)
            }
        }
    }
    // Plus on an empty field starts from one tick and adds one more. With tickSize 0.01 the field
    // becomes two ticks, 0.02.
    val increaseTakeProfit = {
        val volume = if (takeProfit.value.isNotEmpty()) takeProfit.value.toDouble() else tickSize
        if (isTakeProfitSelected && !isPartialCloseOpened) {
            takeProfit.value = Utils.formatNumber(volume + tickSize, 5)
            handleTakeProfitChange(takeProfit.value)
            onValueChange(takeProfit.value)
        }
    }
    Row(modifier = Modifier.height(dimen_56dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = minusButtonImage,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable(onClick = { decreaseTakeProfit() })
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        // With transparent containers and indicators, only the centered text shows between the two
        // buttons.
        val textFieldColors: TextFieldColors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            unfocusedLabelColor = Color.Transparent,
            cursorColor = AppColors.theme
        )
        // The field shows takeProfit but never writes it, so onValueChange must update takeProfit
        // or typed text won't appear.
        TextField(
            value = takeProfit.value,
            onValueChange = onValueChange,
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
            colors = textFieldColors,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            enabled = !isPartialCloseOpened && isTakeProfitSelected,
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        Image(
            painter = plusButtonImage,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable(onClick = { increaseTakeProfit() })
        )
    }
}
