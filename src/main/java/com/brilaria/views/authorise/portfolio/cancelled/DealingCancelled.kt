/*
 * Shows the user's cancelled orders from the last month as a list of rows under a two-column
 * header, or an empty-state screen when there are none. DealingCancelledView asks
 * PortfolioViewModel to fetch the orders once, passing it the TradeViewModal. It then reads the
 * orders from tradeViewModal.cancelledResponse, so the list redraws whenever that state changes.
 * Each row is drawn by DealingCancelledItem, whose click callback stores the chosen order and sets
 * a flag that opens a modal sheet showing DealCancelledBottomSheet. The file-level opt-in is for
 * the experimental Material3 bottom sheet state API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.cancelled

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.DealCancelledBottomSheet
import com.brilaria.components.color.AppColors
import com.brilaria.components.nodata.NoDataScreen
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.components.text.CustomText
import com.brilaria.models.request.CancelledOrderRequest
import com.brilaria.models.response.CancelledOrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_10sp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_5dp
import com.brilaria.utils.Utils
import com.brilaria.viewModels.PortfolioViewModel
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.launch

/**
 * Draws one row with two equal-width halves. The left half shows the symbol and the formatted
 * removal time. The right half shows the side label with the lot size, then the side label again
 * in faded text. Tapping anywhere on the row calls handleCancelled with this row's index and
 * order.
 */
@Composable
fun DealingCancelledItem(
    handleCancelled: (Int, CancelledOrderData) -> Unit,
    index: Int,
    cancelled: CancelledOrderData
) {
    val symbol = cancelled.symbol
    Column {
        // Remembered so the same source survives recomposition; with indication set to null, a tap
        // gives no ripple or press highlight.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    handleCancelled(index, cancelled)
                },
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(verticalAlignment = Alignment.Top) {
                    // The part before the first dot is shown large, e.g. "EURUSD.m" gives
                    // "EURUSD". A symbol with no dot is shown whole. If the symbol is null,
                    // neither this text nor the suffix below is drawn.
                    symbol?.let { it ->
                        val mainSymbol = it.split(".")[0]
                        CustomText(
                            text = mainSymbol,
                            color = AppColors.Factory.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    symbol?.let { it ->
                        val symbolName = if (it.contains(".")) ".${it.split(".")[1]}" else ""
                        CustomText(
                            text = symbolName,
                            modifier = Modifier.padding(top = 2.dp),
                            color = AppColors.Factory.text_heading,
                            fontSize = dimen_10sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // The removal time goes through Utils.formatDateHistory before display.
                CustomText(
                    text = Utils.formatDateHistory(cancelled.removeTime),
                    color = AppColors.Factory.text_heading, fontSize = dimen_12sp,
                    fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.End
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // A side of 1 is shown as buy in the profit colour; any other value is shown
                    // as sell in the loss colour.
                    CustomText(
                        text = stringResource(id = if (cancelled.side == 1) R.string.trade_buy else R.string.trade_sell),
                        color = if (cancelled.side == 1) AppColors.Factory.text_profit else AppColors.Factory.text_loss,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                    Spacer(modifier = Modifier.width(dimen_5dp))

                    // The quantity is shown as the lot size that Utils.getLotSize derives from it
                    // for this symbol.
                    CustomText(
                        text = symbol?.let { Utils.getLotSize(cancelled.quantity, it) }
                            .toString(),
                        color = AppColors.Factory.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }

                CustomText(
                    text = stringResource(id = if (cancelled.side == 1) R.string.trade_buy else R.string.trade_sell),
                    color = AppColors.Factory.text_faded,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }

        }
    }
}

/**
 * Owns the screen state: the order picked for the sheet, whether the sheet is shown, and the
 * watchlist subscriber list. It starts the fetch and the watchlist copy in one-time effects and
 * renders the header and list from the collected response.
 */
@Composable
fun DealingCancelledView(
    tradeViewModal: TradeViewModal,
    portfolioViewModel: PortfolioViewModel,
    navController: NavController,
    messages: MutableState<List<SocketResponse>>,
) {
    // mutable list with String items
    val currentWatchListSubscriber = remember {
        // Filled once by the second effect from the selected watchlist's subscribe entries.
        mutableStateListOf<String>()
    }
    // Read from the singleton on every recomposition, while currentWatchListData below keeps the
    // value from the first composition until the effect overwrites it.
    val matchingWatchlist = TradeSingleton.instance.getSelectedSelectedWatchlist()
    val currentWatchListData = remember { mutableStateOf(TradeSingleton.instance.getSelectedSelectedWatchlist()) }
    // Starts as a default CancelledOrderData and afterwards holds the order last tapped, which is
    // what the sheet shows.
    val cancelledOrderData = remember { mutableStateOf(CancelledOrderData()) }
    val isShowSheet = remember { mutableStateOf(false) }

    // skipPartiallyExpanded makes the sheet open straight to its full height.
    val cancelledBottomSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val cancelledResponse = tradeViewModal.cancelledResponse.collectAsState().value.data


    // Keyed on Unit, so it runs once each time the view enters composition, not on recomposition.
    // The range runs from the start of the one-month range to today in the device's time zone.
    // Today is sent as LocalDate's ISO year-month-day text.
    LaunchedEffect(Unit) {
        val request = CancelledOrderRequest().apply {
            fromDate = Utils.getStartDate(Utils.Factory.DateRange.ONE_MONTH).toString()
            toDate = LocalDate.now(ZoneId.systemDefault()).toString()
        }
        portfolioViewModel.fetchCancelledOrder(request, tradeViewModal)
    }

    val scope = rememberCoroutineScope()



    // Opening the sheet needs only the order; the index passed by rows is not stored.
    fun handleCancelled(index: Int, cancelled: CancelledOrderData) {
        isShowSheet.value = true
        cancelledOrderData.value = cancelled
    }

    // The sheet is composed only while the flag is true, so clearing the flag removes it.
    if (isShowSheet.value) {
        BottomSheet(
            sheetState = cancelledBottomSheet,
            onDismiss = {
                scope.launch {
                    // hide() suspends until the closing animation finishes. The flag is cleared
                    // only afterwards, so the sheet slides away instead of vanishing at once.
                    cancelledBottomSheet.hide()
                    isShowSheet.value = false
                }
            },
            content = {
                DealCancelledBottomSheet(
                    navController,
                    tradeViewModal,
                    cancelledOrderData.value,
                    messages,
                    { }
                )
            }
        )
    }

    // Runs once on entry, using the watchlist captured in this composition. A null subscribe list
    // leaves currentWatchListSubscriber empty. A later change of the selected watchlist is not
    // picked up until the view is composed again.
    LaunchedEffect(Unit) {
        currentWatchListData.value = matchingWatchlist
        val subscriber = matchingWatchlist.subscribe
        subscriber?.let {
            currentWatchListSubscriber.addAll(it)
        }
    }

    Column {
        // If the cancelled list is empty, display a 'No Data' screen
        if (cancelledResponse.isEmpty()) {
            // Shown with only a title: the description is empty and no button is offered.
            NoDataScreen(
                title = stringResource(id = R.string.trade_not_available),
                desc = "",
                isShowButton = false,
            )
        } else {
            // Otherwise, display the list of cancelled orders
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimen_16dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both header halves use weight 1f like the two columns of DealingCancelledItem,
                // so the labels sit above the matching row content.
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) {
                    CustomText(
                        text = stringResource(id = R.string.trade_name) + " / " + stringResource(
                            id = R.string.trade_time
                        ),
                        color = AppColors.Factory.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center
                    )
                }
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    CustomText(
                        text = stringResource(id = R.string.trade_quantity) + " / " + stringResource(
                            id = R.string.trade_type
                        ),
                        color = AppColors.Factory.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // fillMaxSize lets the list take all the height left under the header.
            Box(modifier = Modifier.fillMaxSize()) {
                // Rows are drawn lazily, and each gets its list position plus a reference to the
                // local handleCancelled, so a tap updates this view's sheet state.
                LazyColumn {
                    // Display each item in the list
                    itemsIndexed(cancelledResponse) { id, order ->
                        DealingCancelledItem(
                            ::handleCancelled, id, order
                        )
                    }
                }
            }
        }
    }
}
