/*
 * Loads social dashboard data through the injected SocialApiService in viewModelScope coroutines
 * and hands each result to observers as LiveData. Creating the view model starts the leader fetch
 * at once, and that is the only request that sets isLoading; the profile and trading-account
 * fetches run only when a caller passes an id. Each response is first stored in a private Compose
 * state property, then logged, then posted. Every failure, whether thrown or reported by the
 * server, goes to the one shared apiError stream, so an observer cannot tell which request it came
 * from.
 */
package com.community.viewModels

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.community.api.SocialApiService
import com.community.models.response.PersonalProfilesResponse
import com.community.models.response.TradingAccountsResponse
import com.community.models.response.zulu_response.ZuluLeaderDataResponse
import javax.inject.Inject
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class SocialDashboardViewModel @Inject constructor(private val apiService: SocialApiService) : ViewModel() {

    //Personal Profile
    val personalProfileLiveData = MutableLiveData<PersonalProfilesResponse>()
    private var personalProfilesResponse by mutableStateOf(PersonalProfilesResponse())


    //Trading Accounts
    val tradingAccountsLiveData = MutableLiveData<TradingAccountsResponse>()
    private var tradingAccountsResponse by mutableStateOf(TradingAccountsResponse())

    //Api Error
    val apiError = MutableLiveData<String>()

    /**
     * Compose state rather than LiveData, so composables reading it recompose when it changes;
     * only getZuluLeaders writes it.
     */
    var isLoading by mutableStateOf(false)

    //Zulu Leaders
    val zuluLeadersLiveData = MutableLiveData<ZuluLeaderDataResponse>()
    private var zuluLeadersResponse by mutableStateOf(ZuluLeaderDataResponse())

    //Direct Room
    val directRoomLiveData = MutableLiveData<String>()


    init {
        // Runs during construction, so observers of zuluLeadersLiveData get a value without
        // calling anything.
        getZuluLeaders()
    }
    private fun getZuluLeaders() {
        // Set before the coroutine launches, so the flag is already true when the constructor
        // returns.
        isLoading = true
        viewModelScope.launch {
            try {

                zuluLeadersResponse =
                    apiService.getZuluLeaders("https://www.zulutrade.com/zulutrade-gateway/api/providers/performance/topTraders/search?flavorId=1&accessingFlavorId=1")
                Log.i("zuluLeaders Response --- ", zuluLeadersResponse.toString())
                // Cleared on both the success path and the catch path, so the flag cannot stay
                // true after the request ends.
                isLoading = false
                zuluLeadersLiveData.postValue(zuluLeadersResponse)

            } catch (e: Exception) {
                isLoading = false
                Log.i("zuluLeaders == Exception---", e.toString())
                // postValue hands the value to the main thread later, so if two requests fail
                // before that dispatch, observers see only the latest message.
                apiError.postValue(e.toString())
            }
        }
    }

    fun getPersonalProfile(id: String) {
        viewModelScope.launch {
            try {
                personalProfilesResponse =
                    apiService.getUserPersonalProfile(
                        id
                    )
                Log.i("personalProfile Response --- ", personalProfilesResponse.toString())
                // Only an info of exactly "OK" counts as success. For example, any other value
                // sends message.msg to apiError, and personalProfileLiveData keeps whatever it
                // held before.
                when (personalProfilesResponse.info) {
                    "OK" -> {
                        personalProfileLiveData.postValue(personalProfilesResponse)
                    }
                    else -> {
                        apiError.postValue(personalProfilesResponse.message.msg)
                    }
                }
            } catch (e: Exception) {
                Log.i("personalProfile == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Follows the same OK-or-error pattern as getPersonalProfile, but in its own coroutine, so
     * both calls can be in flight at once and post in either order.
     */
    fun getAllTradingAccounts(id: String) {
        viewModelScope.launch {
            try {
                tradingAccountsResponse =
                    apiService.getAllTradingAccounts(
                        id
                    )
                Log.i("TradingAccounts Response --- ", tradingAccountsResponse.toString())
                when (tradingAccountsResponse.info) {
                    "OK" -> {
                        tradingAccountsLiveData.postValue(tradingAccountsResponse)
                    }
                    else -> {
                        apiError.postValue(tradingAccountsResponse.message.msg)
                    }
                }
            } catch (e: Exception) {
                Log.i("TradingAccounts == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }



}
