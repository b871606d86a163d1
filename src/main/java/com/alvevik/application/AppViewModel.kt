/*
 * Holds app-wide UI state for screens that share one AppViewModel. Each value sits in a private
 * MutableStateFlow and is published as a read-only StateFlow, which screens read or collect.
 * Screens push new data through the update methods. Most of those methods assign inside
 * viewModelScope.launch, while the signup and news methods assign at once on the caller's thread.
 * The token-refresh flag alone lives in the companion and is shared by every instance.
 */
package com.alvevik.application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvevik.payload.req.LeadRequest
import com.alvevik.payload.res.CountriesData
import com.alvevik.payload.res.NewsResponse
import com.alvevik.payload.res.PortfolioValueChartResponse
import com.alvevik.payload.res.RealisedPNLResponse
import com.alvevik.payload.res.TopGainerResponse
import com.alvevik.payload.res.UserProfileResponse
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.OpenTradesResponse
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Hilt supplies the instance and the constructor takes no dependencies, so every field starts from
 * the defaults below and changes only through the update methods.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class AppViewModel @Inject constructor():ViewModel() {
    /**
     * Starts from an AccountData built with its default arguments and stays that way until
     * updateGlobalAccountID supplies the chosen account.
     */
    private val _globalSelectedAccount = MutableStateFlow(AccountData())
    val globalSelectedAccount: StateFlow<AccountData> =  _globalSelectedAccount

    private val _leadRequest = MutableStateFlow(LeadRequest())
    val leadRequest: StateFlow<LeadRequest> =  _leadRequest

    private val _globalAccountDetails = MutableStateFlow(AccountBalanceResponse())
    val globalAccountDetails: StateFlow<AccountBalanceResponse> =  _globalAccountDetails

    private val _newsResponse = MutableStateFlow(NewsResponse())
    val newsResponse: StateFlow<NewsResponse> =  _newsResponse

    private val _isShowTitle = MutableStateFlow(true)
    val isShowTitle: StateFlow<Boolean> =  _isShowTitle

    // One flag for every instance: Utils.showMessage raises it on the AppViewModel it is handed, by default a new one.
    private val _isTokenRefresh = tokenRefresh
    val isTokenRefresh: StateFlow<Boolean> =  _isTokenRefresh

    /**
     * Empty until updateCountriesResponse delivers the list, so collectors first see an empty
     * list.
     */
    private val _globalCountriesData = MutableStateFlow(listOf<CountriesData>())
    val globalCountriesData: StateFlow<List<CountriesData>> =  _globalCountriesData

    private val _globalUserProfileResponse = MutableStateFlow(UserProfileResponse())
    val globalUserProfileResponse: StateFlow<UserProfileResponse> =  _globalUserProfileResponse

    private val _globalOperation = MutableStateFlow("")
    val globalOperation: StateFlow<String> =  _globalOperation

    /**
     * Starts as the text "system"; updateTheme replaces it with whatever string it is given,
     * without checking it.
     */
    private val _globalTheme = MutableStateFlow("system")
    val globalTheme: StateFlow<String> =  _globalTheme

    private val _globalShowLogout = MutableStateFlow(false)
    val globalShowLogout: StateFlow<Boolean> =  _globalShowLogout

    private val _globalShowSwitchAccount = MutableStateFlow(false)
    val globalShowSwitchAccount: StateFlow<Boolean> =  _globalShowSwitchAccount

    private val _globalTradeResponse = MutableStateFlow(OpenTradesResponse())
    val globalTradeResponse: StateFlow<OpenTradesResponse> =  _globalTradeResponse

    /**
     * This flow and globalTopGainerFundResponse share a type. updateTopGainerStocks writes here
     * and updateTopGainerFunds writes the other, so swapping the calls swaps the data.
     */
    private val _globalTopGainerResponse = MutableStateFlow(TopGainerResponse())
    val globalTopGainerResponse: StateFlow<TopGainerResponse> =  _globalTopGainerResponse

    private val _globalRealisedPNLResponse = MutableStateFlow(RealisedPNLResponse())
    val globalRealisedPNLResponse: StateFlow<RealisedPNLResponse> =  _globalRealisedPNLResponse

    private val _globalInstrumentResponse = MutableStateFlow(InstrumentResponse())
    val globalInstrumentResponse: StateFlow<InstrumentResponse> =  _globalInstrumentResponse

    private val _globalTopGainerFundResponse = MutableStateFlow(TopGainerResponse())
    val globalTopGainerFundResponse: StateFlow<TopGainerResponse> =  _globalTopGainerFundResponse

    private val _globalPortfolioValueChartResponse = MutableStateFlow(PortfolioValueChartResponse())
    val globalPortfolioValueChartResponse: StateFlow<PortfolioValueChartResponse> =  _globalPortfolioValueChartResponse

    private val _globalShowMarketSession = MutableStateFlow(false)
    val globalShowMarketSession: StateFlow<Boolean> =  _globalShowMarketSession

    fun updateGlobalInstrumentResponse(instrumentResponse: InstrumentResponse){
        // The assignment runs on viewModelScope's main dispatcher. A call from a background thread
        // is posted there, so a reader checking the StateFlow right after may still see the old
        // value. Once the ViewModel is cleared, the write never runs. The same holds for every
        // setter that launches.
        viewModelScope.launch {
            _globalInstrumentResponse.value = instrumentResponse
        }
    }

    /**
     * Writes the companion flag, so the change reaches every instance's isTokenRefresh. It still
     * runs through this instance's viewModelScope, so the write is lost if this instance was
     * already cleared.
     */
    fun updateTokenRefresh(isTokenRefresh:Boolean){
        viewModelScope.launch {
            _isTokenRefresh.value = isTokenRefresh
        }
    }

    fun updateShowTitle(isShowTitle:Boolean){
        viewModelScope.launch {
            _isShowTitle.value = isShowTitle
        }
    }

    fun updateTopGainerFunds(topGainerResponse: TopGainerResponse){
        viewModelScope.launch {
            _globalTopGainerFundResponse.value = topGainerResponse
        }
    }

    fun updateTopGainerStocks(topGainerResponse: TopGainerResponse){
        viewModelScope.launch {
            _globalTopGainerResponse.value = topGainerResponse
        }
    }

    fun updateRealisedPNL(realisedPNLResponse: RealisedPNLResponse){
        viewModelScope.launch {
            _globalRealisedPNLResponse.value = realisedPNLResponse
        }
    }

    fun updatePortfolioChartData(portfolioValueChartResponse: PortfolioValueChartResponse){
        viewModelScope.launch {
            _globalPortfolioValueChartResponse.value = portfolioValueChartResponse
        }
    }

    fun updateTradeResponse(openTradesResponse: OpenTradesResponse){
        viewModelScope.launch {
            _globalTradeResponse.value = openTradesResponse
        }
    }

    fun updateAccountDetails(accountBalanceResponse: AccountBalanceResponse){
        viewModelScope.launch {
            _globalAccountDetails.value = accountBalanceResponse
        }
    }

    fun updateLogoutSelected(isShow:Boolean){
        viewModelScope.launch {
            _globalShowLogout.value = isShow
        }
    }

    fun updateTheme(theme:String){
        viewModelScope.launch {
            _globalTheme.value = theme
        }
    }

    fun updateUserProfileResponse(userProfileResponse: UserProfileResponse){
        viewModelScope.launch {
            _globalUserProfileResponse.value = userProfileResponse
        }
    }

    /**
     * Stores the whole AccountData, not only an id, so collectors of globalSelectedAccount receive
     * the full object.
     */
    fun updateGlobalAccountID(selectedAccountInformation:AccountData){
        viewModelScope.launch {
            _globalSelectedAccount.value = selectedAccountInformation
        }
    }

    /**
     * Sets the value directly on the calling thread, without a coroutine, so the new value is
     * visible as soon as the call returns.
     */
    fun updateSignupRequest(leadRequest: LeadRequest){
        _leadRequest.value = leadRequest
    }

    /**
     * Also assigns synchronously. As with every flow here, a value equal by equals to the current
     * one is not emitted again.
     */
    fun updateNewsResponse(newsResponse: NewsResponse){
        _newsResponse.value = newsResponse
    }

    fun updateCountriesResponse(countriesData: List<CountriesData>){
        viewModelScope.launch {
            _globalCountriesData.value = countriesData
        }
    }

    /**
     * Stores any status string as given, since nothing here restricts the allowed values.
     */
    fun updateGlobalOperation(status:String){
        viewModelScope.launch {
            _globalOperation.value = status
        }
    }

    fun updateShowSwitchAccount(switchAccount:Boolean){
        viewModelScope.launch {
            _globalShowSwitchAccount.value = switchAccount
        }
    }

    fun updateShowMarketSession(globalShowMarketSession:Boolean){
        viewModelScope.launch {
            _globalShowMarketSession.value = globalShowMarketSession
        }
    }

    /**
     * Being private, the companion's flow is created once per class load and is reachable only
     * from AppViewModel. Its initial false holds until the first updateTokenRefresh.
     */
    private companion object { val tokenRefresh = MutableStateFlow(false) }
}
