package com.brilaria.views.authorise.market.charts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal
import com.brilaria.socket.SocketResponse
import kotlin.jvm.internal.Ref

/**
 * The order panel of the instrument page (symbol header, order-type chips and the order form),
 * drawn by ChartsItemContent; a missing quote shows as an empty SocketResponse.
 */
@Composable
fun LazyItemScope.OrderPanel(
    item: SocketResponse?, isShowInfo: MutableState<Boolean>, selectedTabIndex: MutableIntState, messages: MutableState<List<SocketResponse>>?,
    trailingStopLoss: MutableState<String>, stopLoss: MutableState<String>, takeProfit: MutableState<String>, finalValue: MutableState<String>,
    isStopLossOn: MutableState<Boolean>, isTsl: MutableState<Boolean>, isTakeProfitOn: MutableState<Boolean>, quantity: MutableState<String>,
    triggerPrice: MutableState<String>, enabled: MutableState<Boolean>, tradeViewModal: TradeViewModal, navController: NavController, orderTabs: List<String>
) = with(ChartsItemContent(
    Ref.ObjectRef<SocketResponse>().apply { element = item ?: SocketResponse() }, isShowInfo, selectedTabIndex, messages!!,
    trailingStopLoss, stopLoss, takeProfit, finalValue, Ref.ObjectRef<MutableState<Boolean>>().apply { element = isStopLossOn }, isTsl,
    Ref.ObjectRef<MutableState<Boolean>>().apply { element = isTakeProfitOn }, quantity, triggerPrice, enabled, tradeViewModal, navController, orderTabs
)) { Content() }
