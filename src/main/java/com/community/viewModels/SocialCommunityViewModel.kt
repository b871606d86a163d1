/*
 * Runs username checks, username creation and profile fetches against a remote social API in
 * viewModelScope coroutines, and publishes each result both as Compose state and through LiveData
 * with postValue. Every failure routes its text into the one shared apiError LiveData. isLoading
 * covers only checkUsername. isCreateLoading is set by createUsername and is cleared by
 * fetchUserProfile on every outcome, but by createUsername only when it throws.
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
import com.brilaria.models.response.CheckUsernameResponse
import com.community.models.response.CreateUsernameResponse
import com.community.models.response.UserProfileResponse
import com.community.room.repository.RoomRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class SocialCommunityViewModel @Inject constructor(private val apiService: SocialApiService,
                                                   private val repository: RoomRepository) : ViewModel() {

    /**
     * Holds the last check result only until it is posted to usernameLiveData, and is not exposed
     * directly.
     */
    private var usernameResponse by mutableStateOf(CheckUsernameResponse())
    val usernameLiveData = MutableLiveData<CheckUsernameResponse>()

    private var createUsernameResponse by mutableStateOf(CreateUsernameResponse())
    val createUsernameLiveData = MutableLiveData<CreateUsernameResponse>()

    var userProfileResponse by mutableStateOf(UserProfileResponse())
    val userProfileLiveData = MutableLiveData<UserProfileResponse>()

    /**
     * All three calls post here, with exception text or the server message, so the value alone
     * does not say which call failed.
     */
    val apiError = MutableLiveData<String>()

    var isLoading by mutableStateOf(false)
    var isCreateLoading by mutableStateOf(false)

    fun checkUsername(username:String) {
        // Set before launch so the UI shows loading at once. Both paths below clear it before
        // posting.
        isLoading = true
        this.viewModelScope.launch {
            try {
                usernameResponse =  apiService.checkUsername(username)
                Log.i("Check Username Response --- ",usernameResponse.toString())
                isLoading = false
                // postValue hands the value to the main thread later, so rapid repeated checks may
                // let observers see only the latest response.
                usernameLiveData.postValue(usernameResponse)
            } catch (e: Exception){
                isLoading = false
                Log.i("Login == Exception---",e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun createUsername(username: String) {
        isCreateLoading = true
        this.viewModelScope.launch {
            try {
                createUsernameResponse = apiService.createUsername(username)
                Log.i("create username Response --- ",createUsernameResponse.toString())
                // isCreateLoading stays true after a successful create.
                createUsernameLiveData.postValue(createUsernameResponse)
            } catch (e: Exception){
                isCreateLoading = false
                Log.i("Login == Exception---",e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun fetchUserProfile() {
        this.viewModelScope.launch {
            try {
                userProfileResponse =  apiService.fetchUserProfile()
                // Success requires info to equal "OK" exactly. Any other value, including null,
                // takes the error branch.
                if (userProfileResponse?.info == "OK") {
                    isCreateLoading = false
                    userProfileLiveData.postValue(userProfileResponse)
                } else {
                    isCreateLoading = false
                    // Posts the nested message text, which is null when msg or its msg field is
                    // absent.
                    apiError.postValue(userProfileResponse?.msg?.msg)
                }

                Log.i("User Profile Response --- ",userProfileResponse.toString())

            } catch (e: Exception){
                isCreateLoading = false
                Log.i("User Profile == Exception---",e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

}
