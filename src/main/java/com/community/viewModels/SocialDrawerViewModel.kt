/*
 * Fetches the user's account balance on demand through SocialApiService and publishes it to
 * LiveData observers. A successful response, one whose info equals "OK", is posted and also passed
 * to SocialSingleton.instance.setAccountResponse. Any other info value, or a thrown exception,
 * becomes a string on apiError.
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
import com.community.application.SocialSingleton
import com.brilaria.models.response.AccountBalanceResponse
import com.community.models.response.CopierResponse
import com.community.models.response.CopierSettingResponse
import com.community.models.response.PersonalProfilesResponse
import com.community.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class SocialDrawerViewModel @Inject constructor(private val apiService: SocialApiService) : ViewModel() {

    //Copier Response
    val copierResponseLiveData = MutableLiveData<CopierResponse>()
    //Copier Updated Settings
    val copierSettingsResponseLiveData = MutableLiveData<CopierSettingResponse>()

    //Personal Profile
    val personalProfileLiveData = MutableLiveData<PersonalProfilesResponse>()


    //Api Error
    val apiError = MutableLiveData<String>()


    //Account Balance
    val accountBalanceLiveData = MutableLiveData<AccountBalanceResponse>()
    private var accountBalanceResponse by mutableStateOf(AccountBalanceResponse())



    /**
     * The request URL is built by appending the balance path to Utils.Factory.ACT_API_BASE_URL. No
     * loading flag is set, so callers get no progress signal.
     */
    fun fetchAccountBalance() {
        viewModelScope.launch {
            try {
                accountBalanceResponse =
                    apiService.fetchAccountBalance(
                        Utils.Factory.ACT_API_BASE_URL + "/api/act/user/account/balance"
                    )
                Log.i("Account Balance Response --- ", accountBalanceResponse.toString())
                when (accountBalanceResponse.info) {
                    "OK" -> {
                        accountBalanceLiveData.postValue(accountBalanceResponse)
                        // The singleton is written only on the OK branch, so a failed fetch leaves
                        // any balance stored there earlier in place.
                        SocialSingleton.instance.setAccountResponse(accountBalanceResponse)
                    }
                    else -> {
                        // This posts the string form of the whole message object, not a single
                        // field of it.
                        apiError.postValue(accountBalanceResponse.message.toString())
                    }
                }
            } catch (e: Exception) {
                Log.i("User Profile == Exception---", e.toString())
                // An exception's toString gives its class name followed by its message, and that
                // combined text is what observers of apiError receive.
                apiError.postValue(e.toString())
            }
        }
    }

}
