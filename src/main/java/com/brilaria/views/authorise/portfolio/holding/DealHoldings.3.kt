package com.brilaria.views.authorise.portfolio.holding

import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brilaria.application.AmountData
import com.brilaria.application.SearchData
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.utils.Utils

internal fun readOrderList(s: MutableState<List<OrderData>>): List<OrderData> = s.value
internal fun readOrderList2(s: MutableState<List<OrderData>>): List<OrderData> = s.value
private fun readFlag(s: MutableState<Boolean>): Boolean = s.value
private fun setFlag(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag2(s: MutableState<Boolean>): Boolean = s.value
internal fun setFlag2(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readSortFlag(s: MutableState<Boolean>): Boolean = s.value
private fun setFlag3(s: MutableState<Boolean>, v: Boolean) { s.value = v }

// Returns 0.0 whenever a price, quantity, lot size or account currency is missing.
internal fun calculatePnl(messages: MutableState<List<SocketResponse>>, accountDetails: State<AccountBalanceResponse>, context: Context, order: OrderData): Double {
    try {
        val socketResponse = messages.value.find { it.symbol == order.symbol } ?: return 0.0
        val orderSymbol = order.symbol ?: return 0.0

        val orderQuantity = order.quantity ?:return 0.0

        val lotSize = Utils.Factory_2.getLotSize(orderQuantity.toDouble() , orderSymbol) ?: return 0.0

        val accountCurrency = accountDetails.value.data?.accountCurrency ?: return 0.0

        val isDailyPnl =  Utils.Factory_2.isDailyPnl(context , "DailyPnl")

        return Utils.Factory_2.getProfitLoss(
            isDailyPnl,
            accountCurrency,
            order,
            socketResponse,
            messages.value
        )!!

    } catch (e: Exception) {
        // A null from getProfitLoss throws at the non-null assertion and also ends here as 0.0, as
        // does any exception from the lookups above.
        return 0.0
    }
}

internal suspend fun handleFilterClose(
    filterType: MutableState<String>,
    onClickFilter: MutableState<Boolean>,
    orderList: List<OrderData>,
    closeAllPopupType: MutableState<String>,
    closeAllPopupUpdate: MutableState<Boolean>,
    sheetState: SheetState,
    modal: TradeViewModal,
    it: Item
    ) {
    println("TAG ISSUE : HOLDING")
    try {
        // A null pnl throws at the non-null assertion, and the catch below then returns before the
        // sheet is hidden.
        val filterByProfitOrLoss = { filterType: String ->
            val isProfit = (filterType == "Profitable")
            orderList.filter { if (isProfit) it.pnl!! > 0 else it.pnl!! < 0 }
        }

        // Going by the call sites, side 1 is buy and side 0 is sell. A null side matches neither.
        val filterBySide = { side: Int ->
            orderList.filter { it.side?.toInt() == side }
        }

        when (it.id) {
            "close_all_profitable" -> {
                println("Bottom Sheet  ::: Profitable")
                closeAllPopupType.value = "Profitable"
                closeAllPopupUpdate.value = true
                filterByProfitOrLoss.invoke(closeAllPopupType.value)
            }
            "close_all_losing" -> {
                println("Bottom Sheet  ::: Losing")
                closeAllPopupType.value = "Losing"
                closeAllPopupUpdate.value = true
                filterByProfitOrLoss.invoke(closeAllPopupType.value)
            }
            "close_all_buy" -> {
                println("Bottom Sheet  ::: Buy")
                filterType.value = "Buy"
                onClickFilter.value = true
                filterBySide.invoke(1)
            }
            "close_all_sell" -> {
                println("Bottom Sheet  ::: Sell")
                filterType.value = "Sell"
                onClickFilter.value = true
                filterBySide.invoke(0)
            }
            "close_all" -> {
                println("Bottom Sheet  ::: All")
                filterType.value = "All"
                onClickFilter.value = true
            }
            else -> emptyList<OrderData>()
        }
        sheetState.hide()
    } catch (e: Exception) {
        // Any failure above returns without calling updateMoreStatus, including a cancelled hide.
        return
    }

    try {
        // This runs only after hide has completed, and its failures are ignored.
        modal.updateMoreStatus(false)
    } catch (_: Exception) { }
}

internal fun handleModify(modifySheet: MutableState<DealModifySheet>, it: Int) {
    modifySheet.value =  DealModifySheet(true, it)
}

internal fun handlePnlChange(
    orderList: List<OrderData>,
    sortOrder: MutableState<Boolean>,
    messages: MutableState<List<SocketResponse>>,
    accountDetails: State<AccountBalanceResponse>,
    context: Context,
    orderList2: MutableState<List<OrderData>>
) {
    // When the flag is false, orderList2 keeps its previous value.
    if (readSortFlag(s = sortOrder)) {
        // Orders of type "L" and "S" are dropped, so orderList2 ends up holding only the other
        // types.
        val sortedOrders = orderList
            .filter { it.orderType != "L" && it.orderType != "S" }
            .sortedByDescending {
                // The selector can run once per comparison rather than once per order, so
                // calculatePnl may be called many times for each order. An order with missing data
                // scores 0.0 and sorts between winners and losers. For example, 5.0, missing and
                // -3.0 sort as 5.0, 0.0, -3.0.
                calculatePnl(messages, accountDetails, context, it)
            }
        setOrderList(orderList2, sortedOrders.toMutableList())
    }
}

private fun readTradeAccountBalance(s: State<AccountBalanceResponse>): AccountBalanceResponse = s.value
private fun readTradeFloat(s: State<Float>): Float = s.value
private fun readString(s: State<String>): String = s.value
private fun readBoolean(s: State<Boolean>): Boolean = s.value
internal fun readSearchData(s: State<SearchData>): SearchData = s.value
internal fun readAccountBalance(s: State<AccountBalanceResponse>): AccountBalanceResponse = s.value
private fun setOrderList(s: MutableState<List<OrderData>>, v: List<OrderData>) { s.value = v }
private fun setOrderList2(s: MutableState<List<OrderData>>, v: List<OrderData>) { s.value = v }
private fun readFloat(s: State<Float>): Float = s.value
private fun readAmountData(s: State<AmountData>): AmountData = s.value
private fun readIntValue(s: State<Int>): Int = s.value
private fun readDoubleValue(s: State<Double>): Double = s.value
private fun readDoubleValue2(s: State<Double>): Double = s.value
