package com.brilaria.views.authorise.market.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

// Buy and sell buttons that place an order of the given type; for types 1 and 2
// the shown price is shifted by the SL/TP distance.
@Composable
internal fun BuySellView(
    enabled: MutableState<Boolean>,
    type: Int,
    TradeViewModal: TradeViewModal,
    item: SocketResponse,
    isStopLossOn: Boolean,
    isTspOn: Boolean,
    isTakeProfitOn: Boolean,
    quantity: MutableState<String>,
    stopLoss: MutableState<String>,
    trailingStopLoss: MutableState<String>,
    takeProfit: MutableState<String>,
    triggerPrice: String,
    navController: NavController
) {
    val loader by TradeViewModal.globalOrderLoader.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The SL/TP distance is scaled by the symbol's pip size, so a distance of 10 with pipSize
    // 0.0001 gives a margin of 0.001. When no distance is returned, the margin falls back to 0.01.
    // item.other must be non-null whenever a distance exists, or the !! throws.
    val margin = Utils.Factory.getSlTpDistance(context)?.toInt()?.let {
        it * item.other!!.pipSize.toDouble()
    } ?: 0.01

    // Number of decimals shown, taken from the symbol's tick size
    val digits = if (item.other?.tickSize!!.contains(".")) {
        item.other?.tickSize.toString().split(".")[1].length
    } else {
        item.other?.tickSize!!.length
    }
    // Both columns use weight 1f, so the buy and sell buttons split the row equally around the
    // spacer.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Column(
            modifier = Modifier
                .clickable {
                    // An order is placed only while the socket is connected. Otherwise the tap
                    // just shows the internet error and nothing is tracked.
                    if (Utils.Factory.isSocketConnected()) {
                        // The tracked order type is set before placeOrder runs, so it is already
                        // in place during that call.
                        TradeSingleton.getInstance().setOrderTypeToTrack(type)
                        // Both buttons pass identical arguments apart from isBuy, so a change to
                        // one call must be copied to the other.
                        placeOrder(
                            enabled = enabled,
                            orderType = type,
                            mContext = context,
                            vm = TradeViewModal,
                            orderData = item,
                            qty = quantity,
                            isSlEnabled = isStopLossOn,
                            isTspEnabled = isTspOn,
                            isTpEnabled = isTakeProfitOn,
                            mSL = stopLoss,
                            mTSL = trailingStopLoss,
                            mTP = takeProfit,
                            isBuy = true,
                            triggerPriceStr = triggerPrice,
                            navController = navController
                        )
                    }else{
                        // The message text is read through the application context rather than the
                        // composable's context.
                        Utils.Factory.showMessage(
                            context,
                            ContextCompat.getString(
                                TradeUtils.Factory.getApplicationContext(),
                                R.string.trade_internet_error
                            )
                        )
                    }
                }
                .weight(1f)
                .height(60.dp)
                .background(
                    AppColors.button_profile_market,
                    RoundedCornerShape(dimen_12dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Types 1 and 2 show ask shifted down or up by margin, formatted to digits. For
            // example, ask 1.2345 with margin 0.001 shows about 1.2335 for type 1 and 1.2355 for
            // type 2. Any other type shows the raw ask string unformatted.
            val price: String = when (type) {
                1 -> {
                    Utils.Factory.formatNumber(item.ask.toDouble() - margin, digits)
                }

                2 -> {
                    Utils.Factory.formatNumber(item.ask.toDouble() + margin, digits)
                }
                else -> {
                    item.ask
                }
            }
            CustomText(
                text = "${stringResource(R.string.trade_buy)}: $price",
                Modifier,
                color = AppColors.whites_default,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                font = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.width(dimen_16dp))
        Column(
            modifier = Modifier
                .clickable {
                    if (Utils.Factory.isSocketConnected()) {
                        TradeSingleton.getInstance().setOrderTypeToTrack(type)
                        placeOrder(
                            enabled = enabled,
                            orderType = type,
                            mContext = context,
                            vm = TradeViewModal,
                            orderData = item,
                            qty = quantity,
                            isSlEnabled = isStopLossOn,
                            isTspEnabled = isTspOn,
                            isTpEnabled = isTakeProfitOn,
                            mSL = stopLoss,
                            mTSL = trailingStopLoss,
                            mTP = takeProfit,
                            isBuy = false,
                            triggerPriceStr = triggerPrice,
                            navController = navController
                        )
                    }else{
                        Utils.Factory.showMessage(
                            context,
                            ContextCompat.getString(
                                TradeUtils.Factory.getApplicationContext(),
                                R.string.trade_internet_error
                            )
                        )
                    }
                }
                .weight(1f)
                .height(60.dp)
                .background(
                    AppColors.button_loss_market,
                    RoundedCornerShape(dimen_12dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The sell side mirrors the buy side but is based on item.buy: type 1 subtracts
            // margin, type 2 adds it, and other types show item.buy as is.
            val price: String = when (type) {
                1 -> {
                    Utils.Factory.formatNumber(item.buy.toDouble() - margin, digits)
                }

                2 -> {
                    Utils.Factory.formatNumber(item.buy.toDouble() + margin, digits)
                }

                else -> {
                    item.buy
                }
            }
            CustomText(
                text = "${stringResource(R.string.trade_sell)}: $price",
                Modifier,
                color = AppColors.whites_default,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                font = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            )
        }
    }
}
