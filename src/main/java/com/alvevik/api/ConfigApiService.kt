/*
 * Declares Retrofit suspend endpoints for configuration, news, watchlists, calendar events,
 * instruments, balances, open trades, price shifts and countries. Each method takes the full
 * request address through @Url, so the caller picks the endpoint on every call. Retrofit builds
 * the implementation and decodes each reply into the stated response type. A failed call surfaces
 * as an exception from the suspend function rather than as a null result. Only three methods send
 * a body, and one adds its own Authorization header.
 */
package com.alvevik.api

import com.alvevik.payload.req.EventDetailRequest
import com.alvevik.payload.req.UpcomingEventRequest
import com.alvevik.payload.res.ConfigResponse
import com.alvevik.payload.res.CountriesResponse
import com.alvevik.payload.res.EventDetailResponse
import com.alvevik.payload.res.NewsResponse
import com.alvevik.payload.res.RefreshTokenResponse
import com.alvevik.payload.res.UpcomingEventResponse
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.CreateWatchListResponse
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.models.response.PriceShiftResponse
import com.brilaria.models.response.WatchlistRequest
import com.brilaria.models.response.WatchlistResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface ConfigApiService {
    @GET
    suspend fun fetchConfig(@Url url:String): ConfigResponse

    @POST
    suspend fun fetchNews(@Url url:String): NewsResponse

    @POST
    suspend fun fetchWatchlist(@Url url:String): WatchlistResponse

    @POST
    suspend fun fetchUpcomingEvents(@Url url:String, @Body upcomingEventRequest: UpcomingEventRequest): UpcomingEventResponse

    @GET
    suspend fun fetchInstrument(@Url url:String): InstrumentResponse

    @POST
    suspend fun fetchInstrumentVersion(@Url url:String): RefreshTokenResponse

    @POST
    suspend fun fetchAccountBalance(@Url url:String): AccountBalanceResponse

    /** The same balance call for another account, authorised by that account's token instead of the current one. */
    @POST
    suspend fun fetchAccountBalanceForOtherAccount(@Url url:String, @Header("Authorization") token: String): AccountBalanceResponse

    @POST
    suspend fun fetchOpenTrades(@Url url:String): OpenTradesResponse

    @POST
    suspend fun fetchPriceShift(@Url url:String): PriceShiftResponse

    @POST
    suspend fun getCountriesList(@Url url:String): CountriesResponse

    @POST
    suspend fun fetchEventDetails(@Url url: String, @Body eventDetailRequest: EventDetailRequest): EventDetailResponse

    @POST
    suspend fun createWatchlist(@Url url:String, @Body watchlistRequest: WatchlistRequest): CreateWatchListResponse
}
