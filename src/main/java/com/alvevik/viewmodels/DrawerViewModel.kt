/*
 * Loads account, trading and market data for a drawer screen and hands each result to the UI.
 * Every public fetch method launches its own coroutine in viewModelScope, calls one injected API
 * service with a full URL built from a Utils base, and stores the response in a Compose state
 * field. On success the response is also posted to a matching LiveData. Failures reach the shared
 * apiError LiveData, or refreshTokenError for the refresh call, either as the server's message or
 * as the caught exception's text. Some methods also copy results into the passed AppViewModel and
 * TradeViewModal and into TradeSingleton. Because each call is fire-and-forget, methods called one
 * after another run concurrently and can finish in any order.
 */
package com.alvevik.viewmodels

import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvevik.api.ConfigApiService
import com.alvevik.api.DealApiService
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.payload.req.ChangeLeverageRequest
import com.alvevik.payload.req.RefreshTokenRequest
import com.alvevik.payload.req.TradeTokenRequest
import com.alvevik.payload.res.ChangeLeverageResponse
import com.alvevik.payload.res.ConfigResponse
import com.alvevik.payload.res.MsgType
import com.alvevik.payload.res.PersonalProfilesResponse
import com.alvevik.payload.res.PortfolioValueChartResponse
import com.alvevik.payload.res.RealisedPNLResponse
import com.alvevik.payload.res.RefreshTokenResponse
import com.alvevik.payload.res.TopGainerResponse
import com.alvevik.payload.res.TradeTokenResponse
import com.alvevik.payload.res.UserProfileResponse
import com.alvevik.utils.Utils
import com.brilaria.application.RealisedData
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.utils.TradeUtils

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt supplies two DealApiService instances, told apart by the "Global" and "Eu" names, plus one
 * ConfigApiService for configuration, balance, trade and instrument calls.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class DrawerViewModel @Inject constructor(
    @javax.inject.Named("Global") private val crmApiService: DealApiService,
    @javax.inject.Named("Eu") private val euCrmApiService: DealApiService,
    internal val apiService: ConfigApiService,
) : ViewModel() {

    /**
     * This is a single error channel shared by nearly every method, so an observer cannot tell
     * which request failed. Because postValue keeps only the latest value until the main thread
     * runs, two errors posted close together may surface as one.
     */
    val apiError = MutableLiveData<String>()
    /**
     * Only fetchRefreshToken writes here, which keeps refresh failures apart from ordinary API
     * errors.
     */
    val refreshTokenError = MutableLiveData<String>()

    /**
     * These Compose state fields start as default-constructed responses. They are overwritten by
     * every call, including non-OK ones, so they show the latest reply rather than the latest
     * success.
     */
    var topGainerResponse by mutableStateOf<TopGainerResponse>(TopGainerResponse())
    var topGainerFundsResponse by mutableStateOf<TopGainerResponse>(TopGainerResponse())
    var portfolioValueChartResponse by mutableStateOf<PortfolioValueChartResponse>(
        PortfolioValueChartResponse()
    )
    var refreshTokenResponse by mutableStateOf<RefreshTokenResponse>(RefreshTokenResponse())
    var realisedPNLResponse by mutableStateOf<RealisedPNLResponse>(RealisedPNLResponse())

    /**
     * Each LiveData of this kind is posted only when the matching response reports OK. An observer
     * therefore never receives a failed reply here.
     */
    val topGainerLiveData = MutableLiveData<TopGainerResponse>()
    val refreshTokenLiveData = MutableLiveData<RefreshTokenResponse>()
    val topGainerFundsLiveData = MutableLiveData<TopGainerResponse>()
    val portfolioValueChartLiveData = MutableLiveData<PortfolioValueChartResponse>()
    val realisedPNLLiveData = MutableLiveData<RealisedPNLResponse>()

    /**
     * Both getTradeToken and getTradeTokenForOther write this field, so it holds whichever of the
     * two replies arrived last.
     */
    var tradeTokenResponse by mutableStateOf<TradeTokenResponse>(TradeTokenResponse())
    var changeLeverageResponse by mutableStateOf<ChangeLeverageResponse>(
        ChangeLeverageResponse()
    )
    var userProfileResponse by mutableStateOf<UserProfileResponse>(UserProfileResponse())
    val userProfileLiveData = MutableLiveData<UserProfileResponse>()

    private var configResponse by mutableStateOf<ConfigResponse>(ConfigResponse())
    val configLiveData = MutableLiveData<ConfigResponse>()


    val personalProfileLiveData = MutableLiveData<PersonalProfilesResponse>()
    val tradeTokenLiveData = MutableLiveData<TradeTokenResponse>()
    val changeLeverageLiveData = MutableLiveData<ChangeLeverageResponse>()
    /**
     * getTradeTokenForOther posts here instead of tradeTokenLiveData, so its observers stay
     * separate from the main trade-token flow even though the request and endpoint are the same.
     */
    val tradeTokenLiveDataForOther = MutableLiveData<TradeTokenResponse>()
    private var personalProfilesResponse by mutableStateOf<PersonalProfilesResponse>(
        PersonalProfilesResponse()
    )

    /**
     * This field is internal rather than private so the top-level extension at the end of the file
     * can assign it.
     */
    internal var accountBalanceResponse by mutableStateOf(AccountBalanceResponse())
    private var openTradeResponse by mutableStateOf(OpenTradesResponse())
    val openTradeLiveData = MutableLiveData<OpenTradesResponse>()
    val accountBalanceLiveData = MutableLiveData<AccountBalanceResponse>()

    var instrumentResponse by mutableStateOf(InstrumentResponse())
    val instrumentLiveData = MutableLiveData<InstrumentResponse>()

    /**
     * Every CRM call except the token refresh goes through this method. It returns the "Global"
     * service, so this is the one place that picks the backend for those calls.
     */
    fun getServer(): DealApiService {
        return crmApiService
    }

    /**
     * Starts three independent requests: the profile fetch in its own coroutine, then fetchTrades
     * and fetchAccountBalance right away. They do not wait for the profile and may finish before
     * it.
     */
    fun fetchUserProfile(
        appViewModel: AppViewModel,
        tradeViewModal: TradeViewModal
    ) {
        viewModelScope.launch {
            try {
                // This prints "EU" only when the service returned by getServer equals the injected
                // "Eu" instance; otherwise it prints "GLOBAL".
                println("Using server: ${if (getServer() == euCrmApiService) "EU" else "GLOBAL"}")

                userProfileResponse = getServer().fetchUserProfile(
                    Utils.Factory.getAPI_CRM_BASE_URL() + "get/fresh/user/data"
                )
                // On "OK" the profile goes to AppViewModel first, then to LiveData observers. Any
                // other info value posts only the nested message text, which can be null when msg
                // is absent.
                if (userProfileResponse.info == "OK") { // user profile
                    appViewModel.updateUserProfileResponse(userProfileResponse)
                    userProfileLiveData.postValue(userProfileResponse)
                } else {
                    apiError.postValue(userProfileResponse.msg?.msg)
                }
                Log.i(
                    "User Profile Response --- ",
                    userProfileResponse.toString()
                )
            } catch (exception: Exception) {
                Log.i("User Profile == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
        // These two calls run before the coroutine above gets its response, because launch returns
        // at once.
        fetchTrades(appViewModel, tradeViewModal)
        fetchAccountBalance(tradeViewModal, appViewModel)
    }

    /**
     * Requests a trading token for the given request body and posts it to tradeTokenLiveData on
     * success.
     */
    fun getTradeToken(tradeTokenRequest: TradeTokenRequest) {
        viewModelScope.launch {
            try {
                // The assignment and the following check happen with no suspension point between
                // them. The check therefore reads this call's own reply even if
                // getTradeTokenForOther wrote the field a moment earlier.
                tradeTokenResponse =
                    getServer().getTradeToken(
                        Utils.Factory.getAPI_CRM_BASE_URL() + "get/trading/token",
                        tradeTokenRequest
                    )
                if (tradeTokenResponse.info == "OK") {
                    tradeTokenLiveData.postValue(tradeTokenResponse)
                } else {
                    // MsgType is matched exhaustively: an Obj carries the text at data.msg, a Text
                    // carries it at message, and a missing msg gives an empty string. For example,
                    // a Text with message "Denied" posts "Denied" to apiError.
                    val errorMessage = when (tradeTokenResponse.msg) {
                        is MsgType.Obj -> {
                            (tradeTokenResponse.msg as MsgType.Obj).data.msg
                        }

                        is MsgType.Text -> {
                            (tradeTokenResponse.msg as MsgType.Text).message
                        }

                        null -> ""
                    }
                    apiError.postValue(errorMessage)

                }
                Log.i(
                    "Trade Token Response --- ",
                    userProfileResponse.toString()
                )
            } catch (exception: Exception) {
                Log.i("Trade Token == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Sends the leverage change to the account operations endpoint. The reply goes to
     * changeLeverageLiveData only when info is "OK"; otherwise its message goes to apiError.
     */
    fun changeLeverage(changeLeverageRequest: ChangeLeverageRequest) {
        viewModelScope.launch {

            try {
                changeLeverageResponse =
                    getServer().changeLeverage(
                        Utils.Factory.getAPI_CRM_BASE_URL() + "account/operations",
                        changeLeverageRequest
                    )
                if (changeLeverageResponse.info == "OK") {
                    changeLeverageLiveData.postValue(changeLeverageResponse)
                } else {
                    val errorMessage = when (changeLeverageResponse.msg) {
                        is MsgType.Obj -> {
                            (changeLeverageResponse.msg as MsgType.Obj).data.msg
                        }

                        is MsgType.Text -> {
                            (changeLeverageResponse.msg as MsgType.Text).message
                        }

                        null -> ""
                    }
                    apiError.postValue(errorMessage)

                }
                Log.i(
                    "Change Leverage Response --- ",
                    userProfileResponse.toString()
                )
            } catch (exception: Exception) {
                Log.i("Change Leverage  == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Works like getTradeToken with the same endpoint and shared state field. The only difference
     * is that a success goes to tradeTokenLiveDataForOther.
     */
    fun getTradeTokenForOther(tradeTokenRequest: TradeTokenRequest) {
        viewModelScope.launch {
            try {
                tradeTokenResponse =
                    getServer().getTradeToken(
                        Utils.Factory.getAPI_CRM_BASE_URL() + "get/trading/token",
                        tradeTokenRequest
                    )
                if (tradeTokenResponse.info == "OK") {
                    tradeTokenLiveDataForOther.postValue(tradeTokenResponse)
                } else {
                    val errorMessage = when (tradeTokenResponse.msg) {
                        is MsgType.Obj -> {
                            (tradeTokenResponse.msg as MsgType.Obj).data.msg
                        }

                        is MsgType.Text -> {
                            (tradeTokenResponse.msg as MsgType.Text).message
                        }

                        null -> ""
                    }
                    apiError.postValue(errorMessage)

                }
                Log.i(
                    "Trade Token Response --- ",
                    userProfileResponse.toString()
                )
            } catch (exception: Exception) {
                Log.i("Trade Token == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Refreshes everything in one call. Because fetchUserProfile itself starts fetchTrades and
     * fetchAccountBalance, one callUpdate launches two trade requests and two balance requests.
     * Each writes the same state, and the last to finish wins.
     */
    fun callUpdate(
        appViewModel: AppViewModel,
        tradeViewModal: TradeViewModal
    ) {
        fetchTrades(appViewModel, tradeViewModal)
        fetchUserProfile(appViewModel, tradeViewModal)
        // The federation name is read from the application context, so this works without a
        // caller-supplied Context.
        val id = Utils.Factory.getFederationName(DealApp.getInstance().applicationContext)

        // The personal profile is requested only when a non-empty name exists. Otherwise that
        // request is skipped and the other fetches still run.
        if (id != "" && id != null) {
            getPersonalProfile(id = id)
        }
        fetchAccountBalance(tradeViewModal, appViewModel)
    }

    /**
     * Loads the balance for the current account and pushes it to TradeViewModal, AppViewModel and
     * TradeSingleton in that order. No status check is made, so any parsed reply is propagated.
     */
    fun fetchAccountBalance(
        tradeViewModal: TradeViewModal,
        appViewModel: AppViewModel
    ) {
        viewModelScope.launch {
            try {
                accountBalanceResponse =
                    apiService.fetchAccountBalance(
                        com.brilaria.utils.Utils.Factory.ACT_API_BASE_URL + "/api/act/user/account/balance"
                    )
                Log.i(
                    "Account Balance Response --- ",
                    accountBalanceResponse.toString()
                )
                tradeViewModal.updateAccountDetails(accountBalanceResponse)
                appViewModel.updateAccountDetails(accountBalanceResponse)
                TradeSingleton.getInstance().setAccountResponse(accountBalanceResponse)
            } catch (exception: Exception) {
                // Failures here are only logged and never posted to apiError. The three receivers
                // keep their previous balance and the UI gets no error.
                Log.i("Account Balance == Exception---", exception.toString())
            }
        }
    }

    /**
     * Fetches another account's balance by passing that account's token explicitly as a header.
     * Shared token state is left untouched.
     */
    fun fetchAccountBalanceForOtherAccount(
        token: String
    ) {
        viewModelScope.launch {
            try {
                // The token is sent as an Authorization-style "Bearer <token>" value, so callers
                // pass the bare token without the prefix.
                val response = apiService.fetchAccountBalanceForOtherAccount(
                    com.brilaria.utils.Utils.Factory.ACT_API_BASE_URL + "/api/act/user/account/balance",
                    "Bearer $token"
                )
                // Posted without a status check and without touching accountBalanceResponse, so
                // the current account's stored balance is unaffected.
                accountBalanceLiveData.postValue(response)
            } catch (exception: Exception) {
                Log.i("Account Balance == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Loads the social profile for the given id, or federation name when called from callUpdate,
     * and posts it on success.
     */
    fun getPersonalProfile(id: String) {
        viewModelScope.launch {
            try {
                // The id goes into the URL itself: Retrofit takes no path parameter beside @Url.
                personalProfilesResponse =
                    getServer().getUserPersonalProfile(
                        Utils.Factory.getAPI_CRM_BASE_URL() + "social/users/$id/profile"
                    )
                Log.i(
                    "personalProfile Response --- ",
                    personalProfilesResponse.toString()
                )
                // The response is logged before this check, so failed replies also appear in the
                // log.
                if (personalProfilesResponse.info == "OK") {
                    personalProfileLiveData.postValue(personalProfilesResponse)
                } else {
                    val errorMessage = when (personalProfilesResponse.msg) {
                        is MsgType.Obj -> {
                            (personalProfilesResponse.msg as MsgType.Obj).data.msg
                        }

                        is MsgType.Text -> {
                            (personalProfilesResponse.msg as MsgType.Text).message
                        }

                        null -> ""
                    }
                    apiError.postValue(errorMessage)

                }
            } catch (exception: Exception) {
                Log.i("personalProfile == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Loads open trades and, on success, spreads them to TradeUtils, AppViewModel, TradeViewModal
     * and LiveData observers.
     */
    fun fetchTrades(
        appViewModel: AppViewModel,
        tradeViewModal: TradeViewModal
    ) {
        viewModelScope.launch {
            try {
                // The base URL here comes from com.alvevik.utils.Utils. The balance and instrument
                // calls take theirs from com.brilaria.utils.Utils.
                openTradeResponse =
                    apiService.fetchOpenTrades(Utils.Factory.getACT_API_BASE_URL() + "/api/act/open/trades")
                // These responses report success in status rather than info, unlike the CRM
                // responses in this class.
                if (openTradeResponse.status == "OK") {
                    // TradeUtils is updated before the view models and LiveData, so it already
                    // holds the new trades when observers react.
                    TradeUtils.Factory.updateOpenTrades(openTradeResponse)
                    appViewModel.updateTradeResponse(openTradeResponse)
                    tradeViewModal.updateTradeResponse(openTradeResponse)
                    openTradeLiveData.postValue(openTradeResponse)
                } else {
                    // Non-OK replies post the response message converted to text.
                    apiError.postValue(openTradeResponse.message.toString())
                }

            } catch (exception: Exception) {
                Log.i("Open Trades == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Requests the top-N gainers for a type and exchange from the leaderboard endpoint.
     */
    fun fetchTopGainer(type: String, exchange: String, topN: Int) {
        viewModelScope.launch {
            try {
                topGainerResponse =
                    getServer().getTopGainer(
                        Utils.Factory.getAPI_CRM_BASE_URL() + "analytics/market-data/leaderboards/gainers",
                        type,
                        exchange,
                        topN
                    )
                Log.i(
                    "Top Gainers == Exception---",

                    topGainerResponse.toString()
                )
                // The reply is logged before the OK check, so failed replies are logged too.
                if (topGainerResponse.info == "OK") {
                    topGainerLiveData.postValue(topGainerResponse)
                } else {
                    val errorMessage = when (topGainerResponse.msg) {
                        is MsgType.Obj -> {
                            (topGainerResponse.msg as MsgType.Obj).data.msg
                        }

                        is MsgType.Text -> {
                            (topGainerResponse.msg as MsgType.Text).message
                        }

                        null -> ""
                    }
                    apiError.postValue(errorMessage)

                }
            } catch (exception: Exception) {
                Log.i("Top Gainers == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Loads the app configuration and posts it to configLiveData on success. The state field
     * itself is private, so outside code sees only the LiveData.
     */
    fun fetchConfig() {
        viewModelScope.launch {
            try {
                // The URL is the configuration address itself, with no path appended, unlike the
                // CRM calls that append a path to a base.
                configResponse =
                    apiService
                        .fetchConfig(Utils.Factory.getAPI_BASE_CONFIG_URL())
                if (configResponse.info == "OK") {
                    configLiveData.postValue(configResponse)
                } else {
                    val errorMessage = when (configResponse.msg) {
                        is MsgType.Obj -> {
                            (configResponse.msg as MsgType.Obj).data.msg
                        }

                        is MsgType.Text -> {
                            (configResponse.msg as MsgType.Text).message
                        }

                        null -> ""
                    }
                    apiError.postValue(errorMessage)

                }
            } catch (exception: Exception) {
                Log.i("CONFIG == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Uses the same leaderboard path as fetchTopGainer but without an exchange argument. It stores
     * into its own state field and LiveData, so fund and instrument leaderboards do not overwrite
     * each other.
     */
    fun fetchTopGainerFunds(type: String, topN: Int) {
        viewModelScope.launch {
            try {
                topGainerFundsResponse =
                    getServer().getTopGainerFunds(
                        Utils.Factory.getAPI_CRM_BASE_URL() + "analytics/market-data/leaderboards/gainers",
                        type,
                        topN
                    )
                Log.i("Top Gainers Funds ---", topGainerFundsResponse.toString())
                if (topGainerFundsResponse.info == "OK") {
                    topGainerFundsLiveData.postValue(topGainerFundsResponse)
                } else {
                    val errorMessage = when (topGainerFundsResponse.msg) {
                        is MsgType.Obj -> {
                            (topGainerFundsResponse.msg as MsgType.Obj).data.msg
                        }

                        is MsgType.Text -> {
                            (topGainerFundsResponse.msg as MsgType.Text).message
                        }

                        null -> ""
                    }
                    apiError.postValue(errorMessage)

                }
            } catch (exception: Exception) {
                Log.i("Top Gainers Funds == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Requests end-of-day margin values between fromDate and toDate. The demoLive and type
     * arguments are passed through unchanged, and the dates go to the service as plain strings.
     */
    fun fetchPortfolioValueCharts(
        demoLive: Int,
        type: String,
        fromDate: String,
        toDate: String
    ) {
        viewModelScope.launch {
            try {
                portfolioValueChartResponse =
                    getServer().getPortfolioValueCharts(
                        Utils.Factory.getAPI_CRM_BASE_URL() + "fundamentals/end-of-day-margin",
                        demoLive,
                        type,
                        fromDate,
                        toDate
                    )
                Log.i(
                    "portfolioValueChartResponse ---",
                    portfolioValueChartResponse.toString()
                )
                if (portfolioValueChartResponse.info == "OK") {
                    portfolioValueChartLiveData.postValue(portfolioValueChartResponse)
                } else {
                    val errorMessage = when (portfolioValueChartResponse.msg) {
                        is MsgType.Obj -> {
                            (portfolioValueChartResponse.msg as MsgType.Obj).data.msg
                        }

                        is MsgType.Text -> {
                            (portfolioValueChartResponse.msg as MsgType.Text).message
                        }

                        null -> ""
                    }
                    apiError.postValue(errorMessage)

                }
            } catch (exception: Exception) {
                Log.i("portfolioValueChartResponse == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Fetches closed profit and loss for one account. On success it passes a daily and total
     * summary to TradeViewModal before posting the full reply.
     */
    fun getRealisedPNL(
        accountID: String,
        tradeViewModal: TradeViewModal,
        demoLive: Int
    ) {
        viewModelScope.launch {
            try {
                realisedPNLResponse =
                    getServer().getRealisedPNL(
                        Utils.Factory.getAPI_CRM_BASE_URL() + "fundamentals/closed-pnl",
                        demoLive,
                        accountID
                    )
                Log.i(
                    "RealisedPNL Response ---",
                    portfolioValueChartResponse.toString()
                )
                if (realisedPNLResponse.info == "OK") {
                    // RealisedData holds text, so both figures are converted with toString before
                    // handing them over.
                    val realisedData = RealisedData()
                    realisedData.daily = realisedPNLResponse.data.todayReleasedPnl.toString()
                    realisedData.total = realisedPNLResponse.data.overallRealisedPnl.toString()
                    tradeViewModal.updateRealisedData(realisedData)
                    realisedPNLLiveData.postValue(realisedPNLResponse)
                } else {
                    val errorMessage = when (realisedPNLResponse.msg) {
                        is MsgType.Obj -> {
                            (realisedPNLResponse.msg as MsgType.Obj).data.msg
                        }

                        is MsgType.Text -> {
                            (realisedPNLResponse.msg as MsgType.Text).message
                        }

                        null -> ""
                    }
                    apiError.postValue(errorMessage)

                }
            } catch (exception: Exception) {
                Log.i("RealisedPNL == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Loads the instrument list and, on success, stores it in TradeSingleton and AppViewModel
     * before notifying LiveData observers.
     */
    fun fetchInstruments(appViewModel: AppViewModel) {
        viewModelScope.launch {
            try {
                instrumentResponse =
                    apiService.fetchInstrument(
                        com.brilaria.utils.Utils.Factory.ACT_API_BASE_URL + "/v2/api/get/isins/list"
                    )
                // Like open trades, instrument responses signal success through status rather than
                // info.
                if (instrumentResponse.status == "OK") {
                    TradeSingleton.getInstance().setInstrumentList(instrumentResponse)
                    appViewModel.updateGlobalInstrumentResponse(instrumentResponse)
                    instrumentLiveData.postValue(instrumentResponse)

                } else {
                    apiError.postValue(instrumentResponse.message.toString())
                }
                Log.i(
                    "Instrument Response --- ",
                    instrumentResponse.toString()
                )

            } catch (exception: Exception) {
                apiError.postValue(exception.toString())
                Log.i("Instrument == Exception---", exception.toString())
            }
        }
    }

    /**
     * Exchanges the refresh request for new tokens. Errors go to refreshTokenError, so apiError
     * observers are not triggered by refresh failures.
     */
    fun fetchRefreshToken(refreshTokenRequest: RefreshTokenRequest) {
        viewModelScope.launch {
            try {
                // This call uses crmApiService directly instead of getServer(), so the refresh
                // always goes to the "Global" service.
                refreshTokenResponse =
                    crmApiService
                        .refreshToken(
                            Utils.Factory.getAPI_CRM_BASE_URL() + "v2/api/refresh-token",
                            refreshTokenRequest
                        )
                // Only the status is logged; the response carries tokens
                Log.i(
                    "refreshToken Response --- ",
                    refreshTokenResponse.info.toString()
                )
                if (refreshTokenResponse.info == "OK") {
                    refreshTokenLiveData.postValue(refreshTokenResponse)
                } else {
                    val errorMessage = when (refreshTokenResponse.msg) {
                        is MsgType.Obj -> {
                            (refreshTokenResponse.msg as MsgType.Obj).data.msg
                        }

                        is MsgType.Text -> {
                            (refreshTokenResponse.msg as MsgType.Text).message
                        }

                        null -> ""
                    }
                    // The message is extracted the same way as in the other methods: an Obj gives
                    // data.msg, a Text gives message, and null gives an empty string.
                    refreshTokenError.postValue(errorMessage)

                }
            } catch (exception: Exception) {
                Log.i("upcomingEventFilteredResponse == Exception---", exception.toString())
                refreshTokenError.postValue(exception.toString())
            }
        }
    }

}

/**
 * Loads another account's balance by temporarily replacing the global Utils.ACT_TOKEN with the
 * given token, then restoring it. It suspends, so it runs inside the caller's coroutine rather
 * than launching its own. Because Utils.ACT_TOKEN is global, any other code that reads it during
 * the request or the following delay sees the passed token.
 */
suspend fun DrawerViewModel.fetchAccountBalanceForOtherAccount(token:String){
    // The current token is saved before the swap so it can be put back afterwards.
    val temp_token = Utils.ACT_TOKEN
    try {

        // The token is swapped in before the request, so the request is made while the global
        // holds the passed token.
        Utils.ACT_TOKEN = token
        val url = com.brilaria.utils.Utils.ACT_API_BASE_URL+"/api/act/user/account/balance"
        accountBalanceResponse = apiService.fetchAccountBalance(url)
        Log.i("Account Balance Response --- ",accountBalanceResponse.toString())
        // Here success is judged by info, and the result is written into accountBalanceResponse,
        // the same field that fetchAccountBalance fills for the current account.
        if(accountBalanceResponse.info=="OK"){
            accountBalanceLiveData.postValue(accountBalanceResponse)
        }
        else{
            apiError.postValue(accountBalanceResponse.message.toString())
        }
    } catch (e: Exception) {
        Log.i("Account Balance == Exception---",e.toString())
        apiError.postValue(e.toString())
    }

    // The previous token is restored only after this 500 ms pause. The try/catch catches any
    // Exception, so the pause and the restore run after both success and failure.
    delay(500)
    Utils.ACT_TOKEN = temp_token
}
