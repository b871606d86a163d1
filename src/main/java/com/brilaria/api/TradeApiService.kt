/*
 * Declares the Retrofit endpoints the app calls for instruments, prices, watchlists, alerts,
 * trades, balances, order journals and market sessions. Each method takes its address through
 * @Url, so the caller picks the path and the client's base URL applies only to relative values.
 * All are suspend functions that return the parsed body, so a failed call or a non-2xx response
 * reaches the caller as an exception, not as a null result. Most requests carry no body. The
 * watchlist edits, history and cancelled-order calls send a request object as the body.
 */
package com.brilaria.api

import com.brilaria.models.request.CancelledOrderRequest
import com.brilaria.models.request.HistoryRequest
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.CancelledOrderResponse
import com.brilaria.models.response.CreateWatchListResponse
import com.brilaria.models.response.DeleteWatchlistRequest
import com.brilaria.models.response.DeleteWatchlistResponse
import com.brilaria.models.response.HistoryOrdersResponse
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.MarketSessionResponse
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.models.response.OrderJournalResponse
import com.brilaria.models.response.PendingTradeResponse
import com.brilaria.models.response.PriceShiftResponse
import com.brilaria.models.response.RefreshTokenResponse
import com.brilaria.models.response.UpdateWatchlistRequest
import com.brilaria.models.response.UpdateWatchlistResponse
import com.brilaria.models.response.WatchlistRequest
import com.brilaria.models.response.WatchlistResponse
import com.brilaria.views.authorise.market.alerts.AlertsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface TradeApiService {
    @POST
    suspend fun fetchInstrument(
        @Url url: String,
    ): InstrumentResponse

    @POST
    suspend fun fetchPriceShift(
        @Url url: String,
    ): PriceShiftResponse

    /**
     * This GET has no body or header, so anything else the call needs must come from the URL or
     * from the client's own setup.
     */
    @GET
    suspend fun refreshToken(
        @Url url: String
    ):RefreshTokenResponse

    @POST
    suspend fun fetchWatchlist(
        @Url url: String,
    ): WatchlistResponse

    /**
     * Each of the three watchlist edits pairs the URL with a request object, which the client's
     * configured converter turns into the body.
     */
    @POST
    suspend fun createWatchlist(
        @Url url: String,
        @Body watchlistRequest: WatchlistRequest
    ): CreateWatchListResponse

    @POST
    suspend fun deleteWatchlist(
        @Url url: String,
        @Body deleteWatchlistRequest: DeleteWatchlistRequest
    ): DeleteWatchlistResponse

    @POST
    suspend fun updateWatchlist(
        @Url url: String,
        @Body updateWatchlistRequest: UpdateWatchlistRequest
    ): UpdateWatchlistResponse

    @POST
    suspend fun fetchAlerts(
        @Url url: String,
    ): AlertsResponse

    @POST
    suspend fun fetchOpenTrades(
        @Url url: String,
    ): OpenTradesResponse

    @POST
    suspend  fun fetchPendingOrders(
        @Url url: String
    ):PendingTradeResponse

    /**
     * History is the only trade fetch that sends a body. Open trades and pending orders rely on
     * the URL alone.
     */
    @POST
    suspend  fun fetchHistoryTrades(
        @Url url: String,
        @Body  historyRequest: HistoryRequest
    ):HistoryOrdersResponse

    @POST
    suspend  fun getCancelledOrder(
        @Url url: String,
        @Body cancelledOrderRequest: CancelledOrderRequest
    ):CancelledOrderResponse

    /**
     * This call shares AlertsResponse with fetchAlerts, so both results are parsed into the same
     * shape.
     */
    @POST
    suspend fun fetchTriggeredAlerts(
        @Url url: String,
    ): AlertsResponse

    @POST
    suspend fun fetchAccountBalance(
        @Url url: String,
    ): AccountBalanceResponse

    // Use @GET and pass Int values with @Query annotations
    @GET
    suspend fun fetchOrderJournal(
        @Url url: String,
        @Query("demo_live") demoLive: Int,
        @Query("account_id") accountId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("Authorization") token: String
    ): OrderJournalResponse


    /**
     * Only this call and the order journal take the Authorization value explicitly. The caller
     * passes the complete header text, because nothing here adds a prefix.
     */
    @POST
    suspend fun getMarketSessions(
        @Url url: String,
        @Header("Authorization") token: String
    ): MarketSessionResponse

}
