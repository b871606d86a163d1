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

// Take-profit input row with decrement and increment icons stepping by the tick size.
@Composable
fun DealTradeTextFieldTakeProfit(
    isTakeProfitSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    takeProfit: MutableState<String>,
    handleTakeProfitChange: (String) -> Unit,
    onValueChange: (String) -> Unit
) {
    val plusIcon = painterResource(R.mipmap.plus)
    val minusIcon = painterResource(R.mipmap.minus)

    Row(
        modifier = Modifier.height(dimen_56dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter  = minusIcon, contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier.height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // An empty field counts as one tick
                    var takeProfitDoubleValue: Double
                    if(takeProfit.value.isNotEmpty()){
                        takeProfitDoubleValue = takeProfit.value.toDouble()
                    }else{
                        takeProfitDoubleValue = tickSize
                    }
                    // This is the same condition as the text field's enabled flag, so the icon
                    // cannot change a value the user cannot edit.
                    if (isTakeProfitSelected && !isPartialCloseOpened) {
                        // Never step down past a single tick
                        if (takeProfitDoubleValue != tickSize) {
                            // With tickSize 0.5, a value of 2.0 becomes 1.5. An empty field reads
                            // as 0.5, matches the check above and stays unchanged.
                            val value = takeProfitDoubleValue - tickSize
                            // The state is written before the callbacks run, so both of them read
                            // the new text from takeProfit.value.
                            takeProfit.value = Utils.Factory.formatNumber(value, 5)
                            handleTakeProfitChange(takeProfit.value)
                            // A button step reaches onValueChange, the same callback the text
                            // field uses for typing, in addition to handleTakeProfitChange.
                            onValueChange(takeProfit.value)
                        }
                    }
                }
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        // The field displays takeProfit.value, so typed text appears only after onValueChange
        // stores it there. weight(1f) lets the field fill the space between the two 24dp icons.
        TextField(
            value = takeProfit.value,
            onValueChange = onValueChange,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done),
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
            ),
            enabled = (!isPartialCloseOpened && isTakeProfitSelected),
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp)
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        Image(
            painter  = plusIcon, contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // An empty field counts as one tick
                    var takeProfitDoubleValue: Double
                    if(takeProfit.value.isNotEmpty()){
                        takeProfitDoubleValue = takeProfit.value.toDouble()
                    }else{
                        takeProfitDoubleValue = tickSize
                    }
                    // The plus icon uses the same gate as the minus icon and the field's enabled
                    // flag.
                    if (isTakeProfitSelected && !isPartialCloseOpened) {
                        // No upper bound is applied here. With tickSize 0.5, an empty field
                        // becomes 1.0, which is two ticks, because empty reads as one tick.
                        val value = takeProfitDoubleValue + tickSize
                        takeProfit.value = Utils.Factory.formatNumber(value, 5)
                        handleTakeProfitChange(takeProfit.value)
                        onValueChange(takeProfit.value)
                    }
                }
        )
    }
}
