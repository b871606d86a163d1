/*
 * Fetches a user's trading data (balance, open trades, pending orders, history, cancelled orders
 * and order journal) from remote endpoints and passes each result on. Each fetch launches a
 * coroutine in viewModelScope, builds a URL from a base URL, calls TradeApiService, stores the
 * response in a Compose state property, then forwards it to the caller's TradeViewModal and, for
 * some fetches, to TradeUtils, TradeSingleton or a LiveData. The open-trade, pending and history
 * fetches share the isLoading flag. On failure, those three set the stored response's status to
 * "NOK", the cancelled-order and journal fetches post to apiError, and the balance fetch only
 * logs.
 */
package com.brilaria.viewModels

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilaria.api.TradeApiService
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.request.CancelledOrderRequest
import com.brilaria.models.request.HistoryRequest
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.CancelledOrderResponse
import com.brilaria.models.response.HistoryOrdersResponse
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.models.response.OrderJournalResponse
import com.brilaria.models.response.PendingTradeResponse
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class PortfolioViewModel @Inject constructor(private val apiService: TradeApiService): ViewModel() {
    /**
     * Shared by the open-trade, pending and history fetches, so whichever of them finishes first
     * clears it.
     */
    var isLoading by mutableStateOf(false)
    var openTradeResponse by mutableStateOf(OpenTradesResponse())
    /**
     * Each holder keeps the last response; on failure the status is written onto this previous
     * object, not onto a fresh one.
     */
    private var pendingResponse by mutableStateOf(PendingTradeResponse())
    private var historyResponse by mutableStateOf(HistoryOrdersResponse())
    private var cancelledOrderResponse by mutableStateOf(CancelledOrderResponse())
    private var orderJournalResponse by mutableStateOf(OrderJournalResponse())
    private var accountBalanceResponse by mutableStateOf(AccountBalanceResponse())
    val orderJournalLiveData = MutableLiveData<OrderJournalResponse>()
    /**
     * Receives either the server's message or the exception text, so observers get a plain string
     * either way.
     */
    val apiError = MutableLiveData<String>()
    val cancelledOrderLiveData = MutableLiveData<CancelledOrderResponse>()


    /**
     * The response goes to TradeViewModal first and is then kept in TradeSingleton; if the call
     * throws, neither is updated.
     */
    fun fetchAccountBalance(tradeViewModal: TradeViewModal) {
        viewModelScope.launch {
            try {
                val url = Utils.ACT_API_BASE_URL + "/api/act/user/account/balance"
                accountBalanceResponse = apiService.fetchAccountBalance(url)
                Log.i("Account Balance Response --- ", accountBalanceResponse.toString())

                tradeViewModal.updateAccountDetails(accountBalanceResponse)
                TradeSingleton.instance.accountResponse = accountBalanceResponse
            }catch (e : Exception){
                Log.i("Account Balance == Exception---", e.toString())
            }
        }
    }

    fun fetchTrades(tradeViewModal: TradeViewModal) {
        // Set before the launch so the flag is already true when the call returns to the UI.
        isLoading = true
        viewModelScope.launch {
            try {
                val url = Utils.ACT_API_BASE_URL + "/api/act/open/trades"
                openTradeResponse = apiService.fetchOpenTrades(url)
                // Reverses the list in place before it is shared, so TradeUtils and TradeViewModal
                // both see the new order; for example [A, B, C] becomes [C, B, A].
                openTradeResponse.data?.reverse()
                TradeUtils.updateOpenTrades(openTradeResponse)
                tradeViewModal.openTrade(openTradeResponse)
                tradeViewModal.updateTradeResponse(openTradeResponse)
                Log.i("fetchTradesResponse --- ", openTradeResponse.toString())
                isLoading = false
            }catch (e : Exception){
                // TradeViewModal is not told of the failure; only the status of the previously
                // held response changes.
                openTradeResponse.status = "NOK"
                isLoading = false
            }
        }
    }

    fun fetchPendingOrders(tradeViewModal: TradeViewModal) {
        isLoading = true
        viewModelScope.launch {
            try {
                val url = Utils.ACT_API_BASE_URL + "/api/act/pending/orders";
                pendingResponse = apiService.fetchPendingOrders(url)
                tradeViewModal.pendingResponse(pendingResponse)
                TradeUtils.updatePendingOrders(pendingResponse)
            }catch (e : Exception){
                pendingResponse.status = "NOK"
            }finally {
                // The finally block clears the flag on both paths.
                isLoading = false
            }
        }
    }

    fun fetchHistory(history: HistoryRequest, tradeViewModal: TradeViewModal) {
        isLoading = true
        viewModelScope.launch {
            try {
                val url = Utils.ACT_API_BASE_URL + "/api/act/trade/history"
                historyResponse = apiService.fetchHistoryTrades(url,history)
                // Sorts newest close time first, for example close times 5, 9, 7 become 9, 7, 5; a
                // null or single-entry list is left as it is.
                historyResponse.data?.takeIf { it.size > 1 }?.sortByDescending { it.closeTime }
                TradeUtils.updateHistoryTrades(historyResponse)
                tradeViewModal.historyResponse(historyResponse)
                isLoading = false
            }catch (e : Exception){
                historyResponse.status = "NOK"
                isLoading = false
            }
        }
    }

    fun fetchCancelledOrder(cancelledOrderRequest: CancelledOrderRequest, tradeViewModal: TradeViewModal) {
        viewModelScope.launch {
            try {
                val url = Utils.ACT_API_BASE_URL + "/api/act/remove/order"
                cancelledOrderResponse = apiService.getCancelledOrder(url, cancelledOrderRequest)
                // This builds a new sorted list that replaces data. It runs before the info check,
                // so it applies to both outcomes.
                cancelledOrderResponse.data = cancelledOrderResponse.data.sortedByDescending { it.removeTime }
                // Only an "OK" reply reaches TradeViewModal and the LiveData; any other reply
                // surfaces its message through apiError.
                if (cancelledOrderResponse.info == "OK") {
                    tradeViewModal.updateCancelledResponse(cancelledOrderResponse)
                    cancelledOrderLiveData.postValue(cancelledOrderResponse)
                } else {
                    apiError.postValue(cancelledOrderResponse.message)
                }
            } catch (e: Exception) {
                apiError.postValue(e.toString())
            }
        }
    }

    fun fetchOrderJournal(tradeViewModal : TradeViewModal, accountId: String, demoLive : Int) {
        // The order journal is served by the CRM API, so this call alone carries its token; other
        // calls keep Utils.ACT_TOKEN
        viewModelScope.launch {
            try {
                val url = Utils.CRM_API_BASE_URL + "fundamentals/order-journal"
                // A non-numeric accountId makes toInt throw, and the catch below then reports it
                // through apiError.
                orderJournalResponse = apiService.fetchOrderJournal(url,demoLive,accountId.toInt(),50,0,"Bearer ${Utils.CRM_TOKEN}")
                // Any other info value is silently ignored: nothing is posted and no error is
                // raised.
                if (orderJournalResponse.info == "OK"){
                    orderJournalLiveData.postValue(orderJournalResponse)
                    tradeViewModal.orderJournalResponse(orderJournalResponse)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception message can be null, in which case null is posted.
                apiError.postValue(e.message)
            }
        }
    }
}
