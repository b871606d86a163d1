/*
 * Runs the signup flow's network calls (remote config, lead creation, the country list, the
 * default demo account, account-type selection, watchlists, instruments and price shift), each in
 * its own viewModelScope coroutine. Every method builds a URL from a base plus a path and awaits a
 * suspend service call. It stores the result in a Compose state property and posts it to a
 * matching LiveData when the status field reads "OK". Otherwise, or on any exception, it posts
 * text to the shared apiError. Nothing here orders the calls, but fetchConfig writes the websocket
 * and chart URLs into shared Utils and AppSingleton state that other code reads.
 */
package com.alvevik.viewmodels

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvevik.api.ConfigApiService
import com.alvevik.api.DealApiService
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.payload.req.AccountSelectionRequest
import com.alvevik.payload.req.LeadRequest
import com.alvevik.payload.res.AccountSelectionResponse
import com.alvevik.payload.res.ConfigResponse
import com.alvevik.payload.res.CountriesData
import com.alvevik.payload.res.CountriesResponse
import com.alvevik.payload.res.DemoAccountCreateResponse
import com.alvevik.payload.res.MsgType
import com.alvevik.payload.res.SignupResponse
import com.alvevik.utils.Utils
import com.brilaria.application.TradeSingleton
import com.brilaria.models.response.CreateWatchListResponse
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.PriceShiftResponse
import com.brilaria.models.response.WatchlistRequest
import com.brilaria.models.response.WatchlistResponse
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.brilaria.utils.Utils as TradeUtils

/**
 * Hilt injects two DealApiService instances told apart by the "Global" and "Eu" qualifiers, plus
 * one ConfigApiService that serves the config, watchlist, instrument and price-shift calls.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class SignupViewModel @Inject constructor(
    @javax.inject.Named("Global") private val crmApiService: DealApiService,
    @javax.inject.Named("Eu") private val euCrmApiService: DealApiService,
    private val actApiService: ConfigApiService) : ViewModel() {

    /**
     * Each signup call overwrites this snapshot, and observers receive the same object through
     * signupLiveData.
     */
    private var signupResponse by mutableStateOf(SignupResponse())
    var watchListResponse by mutableStateOf(CreateWatchListResponse())
    val createWatchlistLiveData = MutableLiveData<CreateWatchListResponse>()
    val signupLiveData = MutableLiveData<SignupResponse>()
    /**
     * Every method reports failures here, so an observer cannot tell which call failed. postValue
     * can be called from any thread, but two posts made before the main thread runs collapse into
     * one, so only the last message is delivered.
     */
    val apiError = MutableLiveData<String>()

    private var countriesResponse by mutableStateOf(CountriesResponse())
    private var demoAccountCreateResponse by mutableStateOf(DemoAccountCreateResponse())
    private var accountSelectionResponse by mutableStateOf(AccountSelectionResponse())

    val countriesLiveData = MutableLiveData<CountriesResponse>()
    val demoAccountCreateLiveData = MutableLiveData<DemoAccountCreateResponse>()
    val accountSelectionLiveData = MutableLiveData<AccountSelectionResponse>()

    private var configResponse by mutableStateOf(ConfigResponse())
    val configLiveData = MutableLiveData<ConfigResponse>()

    var instrumentResponse by mutableStateOf(InstrumentResponse())
    var priceShiftResponse by mutableStateOf(PriceShiftResponse())
    var watchListData by mutableStateOf(WatchlistResponse())

    val watchlistLiveData = MutableLiveData<WatchlistResponse>()
    val instrumentLiveData = MutableLiveData<InstrumentResponse>()
    val priceShiftLiveData = MutableLiveData<PriceShiftResponse>()

    /**
     * Returns the "Global" service. The signup, country and demo-account calls go through it.
     */
    val server : DealApiService get() = crmApiService

    fun fetchConfig() {
        viewModelScope.launch {
            try {
                println("Utils.API_BASE_CONFIG_URL ${Utils.Factory.getAPI_BASE_CONFIG_URL()}")
                // The config URL comes from Utils rather than from a base-plus-path join as in the
                // other methods.
                configResponse = actApiService.fetchConfig(Utils.Factory.getAPI_BASE_CONFIG_URL())
                // Websocket URL
                configResponse.data?.priceFeedProvider?.seeders?.priceFeedSeeder?.webSocketEndPoint?.let { endPoint ->
                    Utils.Factory.WEB_SOCKET_URL = endPoint
                    // The endpoint is written to the in-memory field first and then persisted
                    // through the application context, so both hold the same value.
                    Utils.Factory.setWebSocketUrl(DealApp.getInstance().applicationContext,Utils.Factory.WEB_SOCKET_URL)
                }
                configResponse.data?.priceFeedProvider?.patchers?.securityMasterPatcher?.dwHost?.let {
                    println("this is config response $it")
                }
               // The host is saved under the "chartUrl" key, and the singleton receives it with
               // the charting path appended. For example, host h becomes
               // "h/api/provider/charting/".
               configResponse.data?.priceFeedProvider?.patchers?.securityMasterPatcher?.dwHost?.let { dwHost ->
                  Utils.Factory.saveData(DealApp.getInstance().applicationContext,"chartUrl",dwHost)
                  AppSingleton.getInstance().chartUrl = ("$dwHost/api/provider/charting/")
               }

                // This is posted even when data or any nested part is null, in which case the two
                // let blocks above are skipped.
                configLiveData.postValue(configResponse)
            } catch (e: Exception) {
                // Any failure, including network or parsing errors, is logged and then posted as
                // the exception's toString text.
                Log.i("CONFIG == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun signup(leadRequest: LeadRequest){
        viewModelScope.launch {
            try {
                // The path has no leading slash, so the CRM base must end with one. For example,
                // base "B/" gives "B/v2/api/create/lead".
                val url  = Utils.Factory.getAPI_CRM_BASE_URL() + "v2/api/create/lead"
                signupResponse = server.lead(url , leadRequest)
                Log.i("Signup Response --- " , signupResponse.toString())
                // The comparison is exact and case-sensitive, so "ok" or a null info goes down the
                // error branch.
                if (signupResponse.info == "OK"){
                    signupLiveData.postValue(signupResponse)
                }else{
                    // An object-style message is read from its nested data, a text message is used
                    // as is, and a missing message becomes an empty string. That empty string is
                    // still posted to apiError.
                    val msgText = when(val msg = signupResponse.msg){
                        is MsgType.Obj ->{
                            msg.data.msg
                        }is MsgType.Text ->{
                            msg.message
                        }null ->{
                            ""
                        }
                    }
                    apiError.postValue(msgText)
                }
            }catch (ex:Exception){
                Log.i("Signup == Exception---" , ex.toString())
                apiError.postValue(ex.toString())
            }
        }
    }

    fun getCountriesList(appViewModel: AppViewModel){
        // The list is created before the coroutine starts and filled inside it. The same instance
        // is then handed to both AppSingleton and appViewModel.
        val  filteredCountries = mutableStateListOf<CountriesData>()
        viewModelScope.launch {
            try {
                val url = Utils.Factory.getAPI_CRM_BASE_URL() + "v2/get/country/list"
                countriesResponse = server.getCountriesList(url)
                Log.i("Countries Response --- " , countriesResponse.toString())
                if (countriesResponse.info == "OK"){
                    // Each country is mutated in place, so countriesResponse.data also gains the
                    // flag and dial code before it is posted below.
                    for (i in countriesResponse.data) {
                        // Both values are derived from the country's iso2 code by Utils helpers.
                        i.flagIcon = Utils.Factory.getFlagEmoji(i.iso2)
                        i.dialCode = Utils.Factory.getCurrencyDialCode(i.iso2)
                        filteredCountries.add(i)
                    }
                    println("filteredCountries ---- $filteredCountries")
                    AppSingleton.getInstance().filteredCountries = filteredCountries
                    appViewModel.updateCountriesResponse(filteredCountries)
                    // Observers of countriesLiveData see the full response, while appViewModel
                    // gets only the enriched list.
                    countriesLiveData.postValue(countriesResponse)
                }else{
                    // This uses the same message extraction as signup, with an empty string when
                    // msg is null.
                    val msgText =  when(val msg = countriesResponse.msg){
                        is MsgType.Obj ->{
                            msg.data.msg
                        }is MsgType.Text ->{
                            msg.message
                        }null ->{
                            ""
                        }
                    }
                    apiError.postValue(msgText)
                }
            }catch (ex:Exception){
                Log.i("Countries == Exception---" , ex.toString())
                apiError.postValue(ex.toString())
            }
        }
    }

    /**
     * No request body is sent, and the path has no "v2/" prefix, unlike the other CRM calls.
     */
    fun createDemoAccountAfterSignup(){
        viewModelScope.launch {
            try {
                val url = Utils.Factory.getAPI_CRM_BASE_URL() + "create/default/account/token"
                demoAccountCreateResponse  = server.createDemoAccountAfterSignup(url)
                Log.i("demoAccountCreate Response --- " , demoAccountCreateResponse.toString())
                if (demoAccountCreateResponse.info == "OK"){
                    demoAccountCreateLiveData.postValue(demoAccountCreateResponse)
                }else{
                    // Failure text is resolved the same way as in signup.
                    val msgText = when(val msg = demoAccountCreateResponse.msg){
                        is MsgType.Obj ->{
                            msg.data.msg
                        }is MsgType.Text ->{
                            msg.message
                        }null ->{
                            ""
                        }
                    }
                    apiError.postValue(msgText)
                }
            }catch (ex:Exception){
                Log.i("demoAccountCreate == Exception---" , ex.toString())
                apiError.postValue(ex.toString())
            }
        }
    }

    fun accountSelection(accountSelectionRequest: AccountSelectionRequest){
        viewModelScope.launch {
            try {
                val url = Utils.Factory.getAPI_CRM_BASE_URL() + "v2/trading/account/type/selection"
                // This calls crmApiService directly, which is the same "Global" instance that
                // server returns.
                accountSelectionResponse = crmApiService.accountSelection(url ,accountSelectionRequest)
                Log.i("accountSelection Response --- " , accountSelectionResponse.toString())
                if (accountSelectionResponse.info == "OK"){
                    accountSelectionLiveData.postValue(accountSelectionResponse)
                }else{
                    // The message mapping matches the other CRM methods.
                    val msgText = when(val msg = accountSelectionResponse.msg){
                        is MsgType.Obj ->{
                            msg.data.msg
                        }is MsgType.Text ->{
                            msg.message
                        }null ->{
                            ""
                        }
                    }
                    apiError.postValue(msgText)
                }
            }catch (ex:Exception){
                Log.i("accountSelection == Exception---" , ex.toString())
                apiError.postValue(ex.toString())
            }
        }
    }

    /**
     * The ACT base comes from the app's Utils getter, and the path starts with a slash. A base
     * ending in "/" would therefore produce a double slash.
     */
    fun createWatchlist(payload: WatchlistRequest) {
        viewModelScope.launch {
            try {
                val url = Utils.Factory.getACT_API_BASE_URL() + "/api/user/watchlist/create"
                watchListResponse = actApiService.createWatchlist(url,payload)
                Log.i("watchListResponse---", watchListResponse.toString())
                if (watchListResponse.info == "OK") {
                    createWatchlistLiveData.postValue(watchListResponse)
                } else {
                    // msg is stringified directly, so a null message posts the text "null".
                    apiError.postValue(watchListResponse.msg.toString())
                }
            } catch (e: Exception) {
                // This catch posts the exception without logging it, unlike most other methods.
                apiError.postValue(e.toString())
            }
        }
    }

    fun fetchInstruments() {
        viewModelScope.launch {
            try {
                // The base comes from the trading module's Utils constant rather than the app's
                // getter, so it can differ from the one createWatchlist uses.
                val url = TradeUtils.Factory.ACT_API_BASE_URL + "/v2/api/get/isins/list"
                instrumentResponse = actApiService.fetchInstrument(url)
                // This response reports its result through status and message instead of info and
                // msg.
                if (instrumentResponse.status == "OK") {
                    // The instrument list is stored in TradeSingleton before posting, so observers
                    // reacting to the LiveData can already read it from the singleton.
                    TradeSingleton.getInstance().instrumentList = instrumentResponse
                    instrumentLiveData.postValue(instrumentResponse)
                } else {
                    // A null message posts "null" because of the toString call.
                    apiError.postValue(instrumentResponse.message.toString())
                }
                // The response is logged after either branch, but not when the call throws.
                Log.i("Instrument Response --- ", instrumentResponse.toString())
            } catch (e: Exception) {
                apiError.postValue(e.toString())
                Log.i("Instrument == Exception---", e.toString())
            }
        }
    }

    fun fetchPriceShift(){
        viewModelScope.launch {
            try {
                val url = TradeUtils.Factory.ACT_API_BASE_URL + "/v2/api/get/shft"
                priceShiftResponse = actApiService.fetchPriceShift(url)
                if (priceShiftResponse.info == "OK"){
                    priceShiftLiveData.postValue(priceShiftResponse)
                    // The shift is stored in the singleton after the LiveData post. Because
                    // postValue delivers later on the main thread, observers still run after the
                    // store.
                    TradeSingleton.getInstance().priceFeedShift = priceShiftResponse
                }else{
                    // msg is posted as is, without the MsgType mapping the CRM calls use.
                    apiError.postValue(priceShiftResponse.msg)
                }
                Log.i("priceShift Response --- " , priceShiftResponse.toString())
            }catch (ex:Exception){
                Log.i("priceShift == Exception---" , ex.toString())
                apiError.postValue(ex.toString())
            }
        }
    }


    fun fetchWatchlist() {
        viewModelScope.launch {
            try {
                val url = TradeUtils.Factory.ACT_API_BASE_URL + "/api/user/watchlist/get"
                // The result goes into watchListData, separate from watchListResponse, which holds
                // the create result.
                watchListData = actApiService.fetchWatchlist(url)
                if (watchListData.info == "OK") {
                    watchlistLiveData.postValue(watchListData)
                } else {
                    // A null message is posted as the text "null".
                    apiError.postValue(watchListData.message.toString())
                }
            } catch (e: Exception) {
                apiError.postValue(e.toString())
            }
        }
    }
}
