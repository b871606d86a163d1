package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_40dp
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_70dp
import com.brilaria.utils.Utils
import com.brilaria.viewModels.PortfolioViewModel
import com.brilaria.views.authorise.portfolio.consolidateOrders
import com.brilaria.views.authorise.portfolio.holding.DealHoldingView
import com.brilaria.views.authorise.portfolio.holding.DealModifySheet

// Holdings column with the pending-orders data and the total P&L row.
@Composable
fun CurrentHoldings(
    navController: NavController,
    openTradeList: OpenTradesResponse,
    tradeViewModal: TradeViewModal,
    messages: MutableState<List<SocketResponse>>
) {
    val globalAccountState by tradeViewModal.globalAccountDetails.collectAsState()
    val amountData = tradeViewModal.globalAmountData.collectAsState()
    val portfolioViewModel: PortfolioViewModel = hiltViewModel()
    val openSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Shared with DealHoldingView so the modify sheet can read the row the user picked.
    val openSheetResponse = remember { mutableStateOf(DealModifySheet()) }
    val pendingResponse by tradeViewModal.pendingResponse.collectAsState()
    val openTradeResponse = tradeViewModal.openTradeResponse.collectAsStateWithLifecycle()
    val historyResponse = tradeViewModal.historyResponse.collectAsState()
    val journalHistoryResponse = tradeViewModal.orderJournalResponse.collectAsState()
    // Rebuilt on every recomposition from the fetched list and the current socket messages, so the
    // rows and the total below always reflect both.
    val updatedOpenTradeList = consolidateOrders(openTradeList.data, messages.value)


    var totalPrice = 0.0
    var totalUnRealizedPNL = 0.0

    updatedOpenTradeList.let { list ->
        totalPrice = list.sumOf { order -> order.price?.toDouble() ?: 0.0 }
    }

    var bottomBarOffsetHeightPx = remember { mutableFloatStateOf(0f) }
    val bottomBarHeightPx = with(LocalDensity.current) { dimen_70dp.toPx() }

    val pendingList = pendingResponse.data


    // Tracks the bottom bar offset as the content scrolls, kept within the bar height.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: androidx.compose.ui.geometry.Offset,
                source: NestedScrollSource
            ): androidx.compose.ui.geometry.Offset {
                val delta = available.y
                // Scrolling content up gives a negative delta, so the offset grows toward the bar
                // height. For example, with a 140px bar, an offset of 100 and a delta of -60 gives
                // 160, which is clamped to 140.
                val newOffset = bottomBarOffsetHeightPx.floatValue - delta
                bottomBarOffsetHeightPx.floatValue =
                    newOffset.coerceIn(0f, bottomBarHeightPx)
                // Nothing is consumed, so the child still scrolls by the full delta.
                return androidx.compose.ui.geometry.Offset.Zero
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DealHoldingView(
            tradeViewModal,
            portfolioViewModel,
            openSheetResponse,
            openSheetState,
            pendingList ?: listOf(),
            updatedOpenTradeList.take(5).toMutableList(),
            totalPrice,
            totalUnRealizedPNL,
            listOf(),
            messages,
            navController,
            nestedScrollConnection,
            true,
            onModifyBottomSheet = { _, _ -> },
        )

        Spacer(modifier = Modifier.height(dimen_16dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_40dp)
                .background(AppColors.Factory.tab_background)
                .padding(horizontal = dimen_10dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.total_pnl),
                modifier= Modifier
                    .weight(0.5f),
                color = AppColors.Factory.text_heading,
                fontStyle = dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))

            )
            // The value appears only when unrealizedProfit converts to a number; otherwise the row
            // shows just the label. Zero counts as a loss for the colour.
            amountData.value.unrealizedProfit?.toDouble()?.let { totalPnL ->
                CustomText(
                    text = "${if (globalAccountState.data?.accountCurrency == null) "" else globalAccountState.data?.accountCurrency?.let { Utils.getCurrencySymbol(it) }}${amountData.value.unrealizedProfit}",
                    modifier= Modifier
                        .weight(1f),
                    color = if (totalPnL > 0) AppColors.Factory.text_profit else AppColors.Factory.text_loss,
                    fontStyle = dimen_16sp,
                    textAlign = TextAlign.End,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))

                )
            }
        }
    }
}
