/*
 * Loads trading and watchlist data from the REST API and the Room database, and exposes the
 * results to the UI as Compose state, LiveData and StateFlow. Each network call runs in
 * viewModelScope and stores its result in a Compose-state field. Depending on the call, it also
 * hands the result to the TradeViewModal passed in, to TradeSingleton or TradeUtils.Factory, and
 * posts it to a LiveData. fetchMarketSessions is the entry point that chains the account balance,
 * trades, pending orders and watchlist loads after it. Room calls run on Dispatchers.IO, and the
 * two list getters keep copying database flows into the private MutableStateFlows.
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
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.CancelledOrderResponse
import com.brilaria.models.response.CreateWatchListResponse
import com.brilaria.models.response.DeleteWatchlistRequest
import com.brilaria.models.response.DeleteWatchlistResponse
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.MarketSessionResponse
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.models.response.PendingTradeResponse
import com.brilaria.models.response.PriceShiftResponse
import com.brilaria.models.response.RefreshTokenResponse
import com.brilaria.models.response.UpdateWatchlistRequest
import com.brilaria.models.response.UpdateWatchlistResponse
import com.brilaria.models.response.WatchlistRequest
import com.brilaria.models.response.WatchlistResponse
import com.brilaria.room.entities.InstrumentsListEntity
import com.brilaria.room.entities.WatchListEntity
import com.brilaria.room.repository.RoomRepository
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel and injects the Room repository and the API service.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class WatchlistViewModel @Inject constructor(
    private val repository: RoomRepository,
    private val apiService: TradeApiService
) : ViewModel() {

    /**
     * Written only by getWatchListDetails, which replaces the whole list on every emission from
     * the database.
     */
    internal val _watchDetailsList = MutableStateFlow<List<WatchListEntity>>(emptyList())
    /**
     * Read-only view of _watchDetailsList for observers.
     */
    var watchDetailsList: StateFlow<List<WatchListEntity>> = _watchDetailsList.asStateFlow()

    /**
     * Holds the last refreshToken result; only results with info "OK" reach
     * refreshTokenResponseLiveData.
     */
    private var refreshTokenResponse by mutableStateOf(RefreshTokenResponse())
    val refreshTokenResponseLiveData = MutableLiveData<RefreshTokenResponse>()

    /**
     * Written only by getInstrumentsList_2, which copies each emission of the Room instruments
     * flow.
     */
    internal val _instrumentsList = MutableStateFlow<List<InstrumentsListEntity>>(emptyList())
    val instrumentsList: StateFlow<List<InstrumentsListEntity>> = _instrumentsList.asStateFlow()

    /**
     * Last createWatchlist result; when the call throws, only its info is overwritten with "NOK"
     * and its other fields keep their earlier values.
     */
    var watchListResponse by mutableStateOf(CreateWatchListResponse())
    var updateWatchListResponse by mutableStateOf(UpdateWatchlistResponse())
    var deleteWatchListResponse by mutableStateOf(DeleteWatchlistResponse())
    /**
     * Receives every delete response that returns without an exception, whatever its info value.
     */
    val deleteWatchlistLiveData = MutableLiveData<DeleteWatchlistResponse>()

    /**
     * Last fetched watchlist, in which entries without an id carry the id "default".
     */
    var watchListData by mutableStateOf(WatchlistResponse())
    val watchlistLiveData = MutableLiveData<WatchlistResponse>()
    val createWatchlistLiveData = MutableLiveData<CreateWatchListResponse>()
    /**
     * A single flag shared by fetchTrades, fetchPendingOrders, fetchCancelledOrder and the
     * watchlist calls. When these calls overlap, the first one to finish sets it back to false.
     */
    var isLoading by mutableStateOf(false)
    /**
     * Carries server messages from responses that are not "OK" (market sessions, cancelled orders,
     * token refresh), and the exception text from fetchCancelledOrder.
     */
    val apiError = MutableLiveData<String>()

    var marketSessionResponse by mutableStateOf(MarketSessionResponse())
    var instrumentResponse by mutableStateOf(InstrumentResponse())
    var priceShiftResponse by mutableStateOf(PriceShiftResponse())
    /**
     * Receives only market session responses whose info is "OK".
     */
    val marketSessionLiveData = MutableLiveData<MarketSessionResponse>()

    var openTradeResponse by mutableStateOf(OpenTradesResponse())
    private var pendingResponse by mutableStateOf(PendingTradeResponse())
    private var accountBalanceResponse by mutableStateOf(AccountBalanceResponse())
    private var cancelledOrderResponse by mutableStateOf(CancelledOrderResponse())
    /**
     * Receives cancelled-order responses whose info is "OK", already sorted newest first.
     */
    val cancelledOrderLiveData = MutableLiveData<CancelledOrderResponse>()

    /**
     * Stores the instrument list in TradeSingleton; a failure is only logged, and the earlier
     * instrumentResponse stays in place.
     */
    fun fetchInstruments() {
        viewModelScope.launch {
            try {
                instrumentResponse = apiService.fetchInstrument(Utils.ACT_API_BASE_URL + "/api/get/isins/list")
                TradeSingleton.getInstance().setInstrumentList(instrumentResponse)
                Log.i("Instrument Response --- ", instrumentResponse.toString())
            } catch (e: Exception) {
                Log.i("Instrument == Exception---", e.toString())
            }
        }
    }

    fun fetchMarketSessions(tradeViewModal: TradeViewModal) {
        viewModelScope.launch {

            // Market sessions are served by the CRM API, so its token is used for this call only;
            // other calls keep Utils.ACT_TOKEN
            try {
                // This path is appended without a leading slash, unlike the ACT paths, so the
                // separator must come from CRM_API_BASE_URL.
                marketSessionResponse = apiService.getMarketSessions(Utils.CRM_API_BASE_URL + "get/market/sessions", "Bearer ${Utils.CRM_TOKEN}")
                Log.i("Market Session Response --- ", marketSessionResponse.toString())
                // Only an "OK" response updates the TradeViewModal and the LiveData; any other
                // response posts its nested msg text to apiError.
                if (marketSessionResponse.info == "OK") {
                    tradeViewModal.updateMarketSession(marketSessionResponse)
                    marketSessionLiveData.postValue(marketSessionResponse)
                } else {
                    apiError.postValue(marketSessionResponse.msg?.msg)
                }

                // The follow-up loads start 500 ms after the session response. Each of them
                // launches its own coroutine, so they run concurrently and this coroutine does not
                // wait for them.
                delay(500L)

                fetchAccountBalance(tradeViewModal)
                fetchTrades(tradeViewModal)
                fetchPendingOrders(tradeViewModal)
                fetchWatchlist()

            } catch (e: Exception) {
                Log.i("Market Session == Exception---", e.toString())
                // The same follow-up loads run after a failure, so balance, trades, orders and the
                // watchlist still load when market sessions cannot be fetched.
                delay(500L)

                fetchAccountBalance(tradeViewModal)
                fetchTrades(tradeViewModal)
                fetchPendingOrders(tradeViewModal)
                fetchWatchlist()
            }
        }
    }

    fun fetchAccountBalance(tradeViewModal: TradeViewModal) {
        viewModelScope.launch {
            try {
                accountBalanceResponse = apiService.fetchAccountBalance(Utils.ACT_API_BASE_URL + "/api/act/user/account/balance")
                Log.i("Account Balance Response --- ", accountBalanceResponse.toString())

                // The balance is pushed to both the TradeViewModal and TradeSingleton, so readers
                // of either one see the same response.
                tradeViewModal.updateAccountDetails(accountBalanceResponse)
                TradeSingleton.getInstance().setAccountResponse(accountBalanceResponse)
            } catch (e: Exception) {
                Log.i("Account Balance == Exception---", e.toString())
            }
        }
    }

    fun fetchTrades(tradeViewModal: TradeViewModal) {
        // Set on the calling thread before the coroutine starts, so the UI sees loading right
        // away.
        isLoading = true
        viewModelScope.launch {
            try {
                openTradeResponse = apiService.fetchOpenTrades(Utils.ACT_API_BASE_URL + "/api/act/open/trades")

                // Reverses the server list in place before anyone else receives it. For example,
                // [A, B, C] becomes [C, B, A], and TradeUtils and the TradeViewModal both see the
                // reversed order.
                openTradeResponse.data?.reverse()
                TradeUtils.Factory.updateOpenTrades(openTradeResponse)
                tradeViewModal.openTrade(openTradeResponse)
                tradeViewModal.updateTradeResponse(openTradeResponse)

                Log.i("fetchTradesResponse --- ", openTradeResponse.toString())
                isLoading = false

            } catch (e: Exception) {
                // On failure nothing is logged; the status of the previous (or default) response
                // object is set to "NOK", and nothing is passed to TradeUtils or the
                // TradeViewModal.
                openTradeResponse.status = "NOK"
                isLoading = false
            }
        }
    }

    fun fetchPendingOrders(tradeViewModal: TradeViewModal) {
        isLoading = true
        viewModelScope.launch {
            try {
                // The response goes to the TradeViewModal first and then to TradeUtils.Factory; a
                // failure marks the old response "NOK" and pushes nothing.
                pendingResponse = apiService.fetchPendingOrders(Utils.ACT_API_BASE_URL + "/api/act/pending/orders")
                tradeViewModal.pendingResponse(pendingResponse)
                TradeUtils.Factory.updatePendingOrders(pendingResponse)

            } catch (e: Exception) {
                pendingResponse.status = "NOK"
            } finally {
                isLoading = false
            }
        }
    }

    private fun fetchPriceShift() {
        viewModelScope.launch {
            try {
                // Logs the request URL before the call and the response after it; TradeSingleton
                // keeps the shift for other readers.
                Log.i("priceShift Response --- ", Utils.ACT_API_BASE_URL + "/v2/api/get/shft")
                priceShiftResponse = apiService.fetchPriceShift(Utils.ACT_API_BASE_URL + "/v2/api/get/shft")
                TradeSingleton.getInstance().setPriceFeedShift(priceShiftResponse)
                Log.i("priceShift Response --- ", priceShiftResponse.toString())
            } catch (e: Exception) {
                Log.i("priceShift == Exception---", e.toString())
            }
        }
    }

    fun fetchCancelledOrder(cancelledOrderRequest: CancelledOrderRequest, tradeViewModal: TradeViewModal) {
        isLoading = true
        viewModelScope.launch {
            try {
                cancelledOrderResponse = apiService.getCancelledOrder(
                    Utils.ACT_API_BASE_URL + "/api/act/remove/order",
                    cancelledOrderRequest
                )

                // Sorting happens before the info check, so any response is stored newest first.
                // For example, removeTime values 10, 30, 20 become 30, 20, 10.
                cancelledOrderResponse.data = cancelledOrderResponse.data.sortedByDescending { it.removeTime }

                if (cancelledOrderResponse.info == "OK") {
                    cancelledOrderLiveData.postValue(cancelledOrderResponse)
                    tradeViewModal.updateCancelledResponse(cancelledOrderResponse)
                } else {
                    apiError.postValue(cancelledOrderResponse.message)
                }
            } catch (e: Exception) {
                // Unlike the other calls, this one reports a thrown exception to the UI through
                // apiError.
                apiError.postValue(e.toString())
            } finally {
                isLoading = false
            }
        }
    }

    fun deleteWatchlist(payload: DeleteWatchlistRequest) {
        isLoading = true
        viewModelScope.launch {
            try {
                deleteWatchListResponse =
                    apiService.deleteWatchlist(Utils.ACT_API_BASE_URL + "/api/user/watchlist/delete", payload)
                // Posted without checking info, so observers must inspect the response themselves.
                deleteWatchlistLiveData.postValue(deleteWatchListResponse)
            } catch (e: Exception) {
                deleteWatchListResponse.info = "NOK"
            } finally {
                isLoading = false
            }
        }
    }

    fun updateWatchlist(payload: UpdateWatchlistRequest) {
        isLoading = true
        viewModelScope.launch {
            try {
                updateWatchListResponse =
                    apiService.updateWatchlist(Utils.ACT_API_BASE_URL + "/api/user/watchlist/update", payload)
            } catch (e: Exception) {
                updateWatchListResponse.info = "NOK"
            } finally {
                isLoading = false
            }
        }
    }

    fun fetchWatchlist() {
        isLoading = true
        viewModelScope.launch {
            try {
                val response = apiService.fetchWatchlist(Utils.ACT_API_BASE_URL + "/api/user/watchlist/get")

                // Replaces a missing id with "default" through the data class copy, for example
                // {id=null, name=X} becomes {id="default", name=X}; a null data list stays null.
                response.data = response.data?.map { data ->
                    if (data.id == null) {
                        data.copy(id = "default")
                    } else {
                        data
                    }
                }

                // The Compose state and the LiveData both receive the same fixed-up response
                // object.
                watchListData = response
                watchlistLiveData.postValue(response)

            } catch (e: Exception) {
                // A failure only marks the previous watchlist "NOK"; observers of
                // watchlistLiveData are not notified.
                watchListData.info = "NOK"
            } finally {
                isLoading = false
            }
        }
    }

    fun createWatchlist(payload: WatchlistRequest) {
        isLoading = true
        viewModelScope.launch {
            try {
                watchListResponse = apiService.createWatchlist(Utils.ACT_API_BASE_URL + "/api/user/watchlist/create", payload)
                Log.i("watchListResponse---", watchListResponse.toString())
                // Only an "OK" creation is posted; other responses are kept in watchListResponse
                // without notifying anyone.
                if (watchListResponse.info == "OK") {
                    createWatchlistLiveData.postValue(watchListResponse)
                }
            } catch (e: Exception) {
                watchListResponse.info = "NOK"
            } finally {
                isLoading = false
            }
        }
    }

    fun getWatchListDetails() {
        // collectLatest keeps running until viewModelScope is cancelled, so each call starts one
        // more collector that writes the same StateFlow.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAllWatchList()
                .collectLatest { details ->
                    _watchDetailsList.value = details
                }
        }
    }

    /**
     * Fire-and-forget database write; any change reaches the UI only through the flow collected by
     * getWatchListDetails.
     */
    fun updateWatchList(watchListEntity: WatchListEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.update(watchListEntity)
        }
    }

    /**
     * Fire-and-forget insert on Dispatchers.IO; completion is not reported to the caller.
     */
    fun insertWatchList(watchListEntity: WatchListEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insert(watchListEntity)
        }
    }

    fun refreshToken() {
        viewModelScope.launch {

            try {
                // Prints the full refresh URL to standard output before the request.
                println("Utils.API_BASE_CONFIG_URL  + Utils.REFRESH_TOKEN " + Utils.API_BASE_CONFIG_URL + "/api/refresh/token")
                refreshTokenResponse = apiService.refreshToken(Utils.API_BASE_CONFIG_URL + "/api/refresh/token")
                Log.i("refreshToken Response --- ", refreshTokenResponse.toString())
                if (refreshTokenResponse.info == "OK") {
                    refreshTokenResponseLiveData.postValue(refreshTokenResponse)
                } else {
                    // Posts the string form of message for any response whose info is not "OK".
                    apiError.postValue(refreshTokenResponse.message.toString())
                }

            } catch (e: Exception) {
                // Failures are only logged; neither refreshTokenResponseLiveData nor apiError is
                // notified.
                Log.i("refreshToken == Exception---", e.toString())
            }
        }
    }

    /**
     * The insert runs on Dispatchers.IO and reports nothing back; readers pick up the change
     * through getAllInstrumentsList.
     */
    fun insertInstrumentList(instrumentsListEntity: InstrumentsListEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertInstrumentsList(instrumentsListEntity = instrumentsListEntity)
        }
    }

    /**
     * Like getWatchListDetails, this collects until the scope is cancelled and replaces
     * _instrumentsList on every emission.
     */
    private fun getInstrumentsList_2() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAllInstrumentsList()
                .collectLatest { instrumentsList ->
                    _instrumentsList.value = instrumentsList
                }
        }
    }
}
