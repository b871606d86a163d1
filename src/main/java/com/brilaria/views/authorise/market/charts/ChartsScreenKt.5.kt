package com.brilaria.views.authorise.market.charts

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.OrderValidationTypeMessage
import com.brilaria.application.PositionClosed
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.SymbolOther
import com.brilaria.utils.Utils
import com.brilaria.views.authorise.market.placeMarketOrder
import com.brilaria.views.authorise.market.placePendingOrder

// type: 0 = market order, 1 = limit order, 2 = stop order
fun placeOrder(
    enabled: MutableState<Boolean>,
    type: Int,
    context: Context,
    modal: TradeViewModal,
    item: SocketResponse,
    quantity: MutableState<String>,
    isStopLossOn: Boolean,
    isTspOn: Boolean,
    isTakeProfitOn: Boolean,
    stopLoss: MutableState<String>,
    trailingStopLoss: MutableState<String>,
    takeProfit: MutableState<String>,
    isBuy: Boolean,
    triggerPrice: String,
    navController: NavController
) {
    try {
        val chartBuyOrderViewModal: TradeViewModal = modal
        val chartItem: SocketResponse = item
        val chartStopLoss = stopLoss
        // Clears any earlier validation message before a new check can write one.
        resetOrderTypeMessage(chartBuyOrderViewModal, enabled)
        // Set on the shared singleton before validation, so it stays set even if validation fails.
        TradeSingleton.getInstance().tradeType = 4
        val side: String = if (isBuy) "Buy" else "Sell"

        if (side == "Buy") {
            // A type other than 0, 1 or 2 does nothing, and the enabled flag is left as it is.
            when (type) {
                0 -> {
                    if (Utils.validateBuyOrder(
                            chartBuyOrderViewModal,
                            context,
                            chartItem,
                            quantity,
                            isStopLossOn,
                            isTspOn,
                            if (isTspOn) trailingStopLoss else chartStopLoss,
                            isTakeProfitOn,
                            takeProfit
                        )
                    ) {
                        // The screen is popped only after validation passes and before the order
                        // call, so anything thrown while submitting happens after the screen is
                        // already gone.
                        navController.popBackStack()
                        placeMarketOrder(
                            chartBuyOrderViewModal,
                            side,
                            chartItem,
                            quantity.value.toFloat(),
                            takeProfit.value.toDouble(),
                            chartStopLoss.value.toDouble(),
                            trailingStopLoss.value.toDouble(),
                            context,
                            navController
                        )
                    }
                }

                1 -> {
                    if (Utils.validateLimitBuyOrder(
                            chartBuyOrderViewModal,
                            context,
                            triggerPrice,
                            chartItem,
                            quantity,
                            isStopLossOn,
                            isTspOn,
                            if (isTspOn) trailingStopLoss else chartStopLoss,
                            isTakeProfitOn,
                            takeProfit
                        )
                    ) {
                        navController.popBackStack()
                        placePendingOrder(
                            navController,
                            chartBuyOrderViewModal,
                            side,
                            chartItem,
                            quantity.value.toFloat(),
                            takeProfit.value.toDouble(),
                            chartStopLoss.value.toDouble(),
                            trailingStopLoss.value.toDouble(),
                            triggerPrice.toDouble(),
                            context
                        )
                    }
                }

                2 -> {
                    if (Utils.validateStopBuyOrder(
                            chartBuyOrderViewModal,
                            context,
                            triggerPrice,
                            chartItem,
                            quantity,
                            isStopLossOn,
                            isTspOn,
                            if (isTspOn) trailingStopLoss else chartStopLoss,
                            isTakeProfitOn,
                            takeProfit
                        )
                    ) {
                        navController.popBackStack()
                        placePendingOrder(
                            navController,
                            chartBuyOrderViewModal,
                            side,
                            chartItem,
                            quantity.value.toFloat(),
                            takeProfit.value.toDouble(),
                            chartStopLoss.value.toDouble(),
                            trailingStopLoss.value.toDouble(),
                            triggerPrice.toDouble(),
                            context
                        )
                    }
                }
            }
        } else {
            // A null entry in the instrument list throws from the non-null assertion. No match
            // gives a null symbol, which fails the short-selling check below.
            val symbol: SymbolOther? = TradeSingleton.getInstance().getInstrumentList().data.instruments.firstOrNull { i: SymbolOther? ->
                i!!.mn == chartItem.symbol
            }
            // selling is only allowed for instruments that permit short selling
            if (symbol?.shortSelling == "true") {
                when (type) {
                    0 -> {
                        if (Utils.validateSellOrder(
                                chartBuyOrderViewModal,
                                context,
                                chartItem,
                                quantity,
                                isStopLossOn,
                                isTspOn,
                                if (isTspOn) trailingStopLoss else chartStopLoss,
                                isTakeProfitOn,
                                takeProfit
                            )
                        ) {
                            navController.popBackStack()
                            placeMarketOrder(
                                chartBuyOrderViewModal,
                                side,
                                chartItem,
                                quantity.value.toFloat(),
                                takeProfit.value.toDouble(),
                                chartStopLoss.value.toDouble(),
                                trailingStopLoss.value.toDouble(),
                                context,
                                navController
                            )
                        }
                    }

                    1 -> {
                        if (Utils.validateLimitSellOrder(
                                chartBuyOrderViewModal,
                                context,
                                triggerPrice,
                                chartItem,
                                quantity,
                                isStopLossOn,
                                isTspOn,
                                if (isTspOn) trailingStopLoss else chartStopLoss,
                                isTakeProfitOn,
                                takeProfit
                            )
                        ) {
                            navController.popBackStack()
                            placePendingOrder(
                                navController,
                                chartBuyOrderViewModal,
                                side,
                                chartItem,
                                quantity.value.toFloat(),
                                takeProfit.value.toDouble(),
                                chartStopLoss.value.toDouble(),
                                trailingStopLoss.value.toDouble(),
                                triggerPrice.toDouble(),
                                context
                            )
                        }
                    }

                    2 -> {
                        if (Utils.validateStopSellOrder(
                                chartBuyOrderViewModal,
                                context,
                                triggerPrice,
                                chartItem,
                                quantity,
                                isStopLossOn,
                                isTspOn,
                                if (isTspOn) trailingStopLoss else chartStopLoss,
                                isTakeProfitOn,
                                takeProfit
                            )
                        ) {
                            navController.popBackStack()
                            placePendingOrder(
                                navController,
                                chartBuyOrderViewModal,
                                side,
                                chartItem,
                                quantity.value.toFloat(),
                                takeProfit.value.toDouble(),
                                chartStopLoss.value.toDouble(),
                                trailingStopLoss.value.toDouble(),
                                triggerPrice.toDouble(),
                                context
                            )
                        }
                    }
                }
            } else {
                // Reached when the instrument is unknown or its shortSelling flag is anything
                // other than the exact string "true".
                Utils.showMessage(context, context.getString(R.string.trade_short_selling))
            }
        }
    } catch (e: Exception) {
        // Any failed text-to-number conversion of quantity, take profit, stop loss, trailing stop
        // or trigger price throws NumberFormatException and lands here, as does the non-null
        // assertion in the instrument lookup. The only recovery is re-enabling the submit control;
        // no message is shown.
        enabled.value = true
    }
}

@Composable
fun FastWebView(
    url: String,
    modifier: Modifier = Modifier,
    onPageStarted: (() -> Unit)? = null,
    onPageFinished: (() -> Unit)? = null
) {
    val context = LocalContext.current

    // create once and reuse
    val webView = remember {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true

            // ⚡ performance tweaks
            settings.cacheMode = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK // try cache first
            // Together with the next line, the page is laid out at its declared viewport width and
            // then zoomed out to fit the screen.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.loadsImagesAutomatically = true
            settings.blockNetworkImage = false

            // keep audio/video playing minimal
            settings.displayZoomControls = false
            settings.builtInZoomControls = false
            // Media on the page does not autoplay; it starts only after a tap.
            settings.mediaPlaybackRequiresUserGesture = true

            // This client captures the onPageStarted and onPageFinished lambdas from the first
            // composition only. Because the WebView is remembered without keys, lambdas passed on
            // later recompositions are never invoked.
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    onPageStarted?.invoke()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    onPageFinished?.invoke()
                }
            }
        }
    }

    // load url when it changes
    LaunchedEffect(url) {
        // Skips a reload when the view already shows this address. If the loaded page redirected,
        // its url differs and the original address is loaded again.
        if (webView.url != url) {
            webView.loadUrl(url)
        }
    }

    // embed
    AndroidView(
        factory = { webView },
        modifier = modifier
    )

    // cleanup
    DisposableEffect(Unit) {
        // Destroying here is final for this instance, and the remember block holds no other
        // WebView, so the view must not be attached again after disposal.
        onDispose {
            webView.destroy()
        }
    }
}

/**
 * These helpers only return State.value. A read made during composition subscribes the caller to
 * that state.
 */
private fun isDataLoading(isDataLoading : State<Boolean>): Boolean {
    return isDataLoading.value
}

internal fun closedPosition(closedPosition : State<PositionClosed?>): PositionClosed? {
    return closedPosition.value
}

private fun getTriggerPosition(isNextPrevious : State<Int>): Int {
    return isNextPrevious.value
}

private fun isGetAccountBalance(newAccountBalanceResponse : State<AccountBalanceResponse?>): AccountBalanceResponse? {
    return newAccountBalanceResponse.value
}

private fun orderTypeAccountBalance(accountBalanceResponse : State<AccountBalanceResponse?>): AccountBalanceResponse? {
    return accountBalanceResponse.value
}

private fun setMessage(orderValidationTypeMessage : State<OrderValidationTypeMessage>): OrderValidationTypeMessage {
    return orderValidationTypeMessage.value
}

private fun isBuySell(isBuySell: State<Boolean>): Boolean {
    return isBuySell.value
}
