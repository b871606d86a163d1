package com.brilaria.views.authorise.market

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.*
import com.brilaria.utils.Utils
import kotlin.math.pow
import kotlin.math.round

// Market list item for one symbol: its name, percentage change, the sell and buy
// buttons with the quantity controls between them.
@SuppressLint("SuspiciousIndentation")
@Composable
fun LazyColumnCompose(
    openTradeList: OpenTradesResponse,
    index: Int,
    TradeViewModal: TradeViewModal,
    navController: NavController,
    response: SocketResponse?

) {

        val plusImage =  painterResource(R.mipmap.plus)
        val minusImage  = painterResource(R.mipmap.minus)
        // remember has no key, so the quantity text starts at the minimum trade size of the first
        // response seen. It keeps user edits across later price updates. The step and decimal
        // places below follow the same rule.
        val plus = remember {
            mutableStateOf(response?.other?.minTradeSize.toString())
        }

        val incrementBy = remember {
            mutableStateOf(response?.other?.minTradeSize?.toDouble())

        }

   // Number of decimal places of the minimum trade size, used to format the quantity
   val  decimalPlaces = remember {
       mutableIntStateOf(
           if (response?.other?.minTradeSize.toString()
                   .contains("."))
       {
           // For "0.01" the part after the dot is "01", giving 2 places.
           response?.other?.minTradeSize.toString().split(".")[1].length
       }
       else
           response?.other?.minTradeSize!!.length
       )

   }
        // The context is read here because the click lambdas are not composable and cannot read
        // LocalContext themselves.
        val context = LocalContext.current
        Column(
            modifier = Modifier.padding(horizontal = dimen_24dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            Row(
                modifier = Modifier
                    .height(dimen_50dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // The symbol is shown in two parts. The text before the first dot is drawn
                    // large, and the second part with its dot is drawn small, so "ABC.x" shows
                    // "ABC" and ".x".
                    response?.symbol?.let {
                        CustomText(
                            text = it.split(".")[0],
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }


                    // A symbol with no dot gets an empty suffix. Text after a second dot is not
                    // shown.
                    response?.symbol?.let {
                        CustomText(
                            text = if (it.contains(".")) "." + it.split(".")[1] else "",
                            modifier = Modifier.padding(start = 0.dp, top = dimen_2dp, end = 0.dp),
                            color = AppColors.text_heading,
                            fontSize = dimen_10sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }


                }
                val ask = response?.ask?.toDoubleOrNull() ?: 0.0
                val close = response?.other?.closePx  ?: 0.0
                val change = ask - close
                // This is the percentage change of the ask against the close. A close of 0 yields
                // 0 instead of dividing by zero, and an ask that does not parse counts as 0.0.
                // With ask 105 and close 100 the result is 5.0, shown to 2 decimal places in
                // parentheses.
                val percentChange = if (close == 0.0) 0.0 else (change / close) * 100

                val priceInc = when {
                    percentChange > 0 -> 1
                    percentChange == 0.0 -> 0
                    else -> -1
                }

                 CustomText(text = "(${Utils.formatNumber(percentChange,2) }%)",
                     modifier = Modifier.weight(1f),
                     color = AppColors.button_profile_market,
                     fontSize = dimen_16sp,
                     fontWeight = FontWeight.W500,
                     fontFamily = FontFamily(Font(R.font.inter_medium)),
                     textAlign = TextAlign.End)
            }
            Row(verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.padding(bottom = dimen_20dp)) {


                // Without a response neither trade button is drawn; the quantity controls still
                // are.
                if ((response != null)) {
                    Column(
                        modifier = Modifier
                            .clickable {

                                // The instrument list is searched on every tap, matching mn
                                // against this row's symbol, so the check uses the list held at
                                // that moment.
                                val instrument = TradeSingleton.getInstance().instrumentList.data.instruments
                                    .firstOrNull {
                                        it.mn == response.symbol }


                                // Selling needs the instrument's shortSelling field to be the
                                // string "true". Any other value, or no instrument matching the
                                // symbol, shows the short-selling message instead of placing an
                                // order.
                                if(instrument?.shortSelling == "true")
                                {
                                    // A sell is only attempted when the ask text is not exactly
                                    // "0".
                                    if((response.ask).toString() != "0") {
                                        // A quantity that does not parse, such as "1..2", makes
                                        // toFloat throw; the exception is caught and the tap does
                                        // nothing.
                                        try {
                                            if (plus.value.length == 0) {
                                                Toast.makeText(
                                                    context,
                                                    R.string.trade_empty_quantity_error_message,
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            } else
                                            placeMarketOrder(
                                                    orderType = "Sell",
                                                    data = response,
                                                    quantity = plus.value.toFloat(),
                                                    limit = 0, stop = 0, trail = 0,
                                                    tradeViewModal = TradeViewModal, context = context,
                                                 navController = navController)
                                        } catch (e: Exception) {

                                        }
                                    }
                                }
                                else
                                {

                                     openTradeList.data?.firstOrNull { it.symbol == response.symbol }
                                    // Short selling is not allowed for this instrument
                                    Utils.showMessage(context,context.getString(R.string.trade_short_selling))
                                   


                                }

                            }
                            .weight(1f)
                            .height(dimen_50dp)
                            .background(
                                color = when (response.sellIncreaseStatus) {
                                    // Sell uses the loss colour when sellIncreaseStatus is 1 and
                                    // the profit colour otherwise.
                                    1 -> AppColors.button_loss_market
                                    else -> AppColors.button_profile_market

                                },
                                shape = RoundedCornerShape(dimen_8dp)
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,

                        ) {


                        CustomText(
                            text = stringResource(id = R.string.trade_sell),
                            color = AppColors.whites_default,
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular))
                        )

                        CustomText(
                            text = response.ask,
                            color = AppColors.whites_default,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )


                    }
                }

                Row(
                    modifier = Modifier
                        .height(dimen_50dp)
                        .padding(horizontal = dimen_10dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = minusImage,
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                if (plus.value.length > 0) {
                                    val quantity = plus.value.toDouble()
                                    val incrementByValue = incrementBy.value
                                    // Stepping down stops once the field equals the step exactly.
                                    // With a step of 0.01 the field goes 0.03, 0.02, 0.01 and then
                                    // stays. Formatting to the same decimal places keeps the text
                                    // comparable to the step.
                                    if (quantity != incrementByValue ) {
                                        val newQuantity = quantity - incrementByValue!!
                                        plus.value = Utils.formatNumber(newQuantity,decimalPlaces.intValue)
                                    }
                                }
                            }
                            .height(dimen_24dp)
                            .width(dimen_24dp),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(AppColors.icons_default),

                        )
                    Spacer(
                        modifier = Modifier
                            .width(
                                dimen_5dp
                            )
                    )

                    // The value is rebuilt on each recomposition with the selection at the end,
                    // which keeps the caret after the last character.
                    TextField(value = TextFieldValue(
                        text = plus.value,
                        TextRange(plus.value.length)
                    ),
                        onValueChange = {
                            if (it.text.isNotEmpty()) {
                                plus.value = it.text
                            } else {
                                // Clearing the field puts the minimum trade size back, so typing
                                // never leaves it empty.
                                plus.value = response?.other?.minTradeSize!!.toString()
                            }
                        },
                        modifier = Modifier
                            .height(
                                dimen_50dp
                            )
                            .width(
                                dimen_70dp
                            ),
                        textStyle = LocalTextStyle.current.copy(
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            textAlign = TextAlign.Center
                        ),
                        colors = TextFieldDefaults.colors(
                            cursorColor = AppColors.button_primary_button,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                            unfocusedLabelColor = Color.Transparent
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                        )
                    )
                    Spacer(
                        modifier = Modifier
                            .width(
                                dimen_5dp
                            )
                    )
                    Image(
                        painter = plusImage,
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                if (plus.value.length > 0) {
                                    // Scaling by 10 to the number of decimal places, rounding and
                                    // dividing back trims floating-point drift. With a step of
                                    // 0.1, 0.2 + 0.1 gives 0.30000000000000004; times 10 that
                                    // rounds to 3, so the field shows 0.3.
                                    val res = 10.0.pow(decimalPlaces.intValue.toDouble())
                                    val quantity = plus.value.toDouble()
                                    val incrementByValue = incrementBy.value
                                    val newQuantity = quantity + incrementByValue!!
                                    val roundedQuantity = round(newQuantity * res) / res
                                    plus.value = roundedQuantity.toString()

                                }
                            }
                            .height(dimen_24dp)
                            .width(dimen_24dp),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(AppColors.icons_default)
                    )
                }

                if ((response != null)) {


                    Column(

                        modifier = Modifier
                            .clickable {
                                    // As with selling, a buy text of exactly "0" blocks the order.
                                    // Buying has no short-selling check.
                                    if ((response.buy).toString() != "0") {
                                        try {
                                            if (plus.value.length == 0) {
                                                Toast.makeText(
                                                    context,
                                                    context.getString(R.string.trade_empty_quantity_error_message),
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            } else
                                                placeMarketOrder(
                                                    orderType = "Buy",
                                                    data = response,
                                                    quantity = plus.value.toFloat(),
                                                    limit = 0, stop = 0, trail = 0,
                                                    tradeViewModal = TradeViewModal, context = context,
                                                    navController = navController )
                                        } catch (e: java.lang.Exception) {

                                        }
                                }

                            }
                            .background(
                                color = when (response.buyIncreaseStatus) {
                                    // The colours are the reverse of the sell button: status 1
                                    // gives the profit colour here.
                                    1 -> AppColors.button_profile_market
                                    else -> AppColors.button_loss_market

                                }, RoundedCornerShape(dimen_8dp)
                            )
                            .weight(1f)
                            .height(dimen_50dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CustomText(
                            text = stringResource(id = R.string.trade_buy),
                            color = AppColors.whites_default,
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular))
                        )

                        CustomText(
                            text = response.buy,
                            color = AppColors.whites_default,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )


                    }
                }


            }
        }
        // The divider is drawn after the item's Column, separating it from the next item.
        HorizontalDivider(
            thickness = 0.3.dp, color = AppColors.border_faded,
            modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
        )
    


}
