package com.community.viewModels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.community.api.SocialApiService
import com.community.models.response.PostModelResponse
import kotlinx.coroutines.launch

/**
 * Each call runs in viewModelScope, so in-flight requests are cancelled when the ViewModel is
 * cleared. Results go out through postValue, which may be called from any thread.
 */
class SocialPostsViewModel(private val apiService: SocialApiService) : ViewModel() {

    /**
     * Boost, unboost and bookmark all publish here, so observers see one stream and can tell which
     * action produced a value only from the response itself.
     */
    private val reactionsLiveData = MutableLiveData<PostModelResponse>()

    fun boostPost(statusID: String) {
        viewModelScope.launch {
            try {
                postModelResponse = apiService.boostPost(statusID)
                Log.i("Boost Response --- ", postModelResponse.toString())
                // Only an exact, case-sensitive "OK" counts as success. Any other info sends
                // message.msg to apiError instead of the reaction stream.
                if (postModelResponse.info == "OK") {
                    // postValue hands off to the main thread; if several results arrive before it
                    // runs, only the last one is delivered.
                    reactionsLiveData.postValue(postModelResponse)
                } else {
                    apiError.postValue(postModelResponse.message.msg)
                }
            } catch (e: Exception) {
                Log.i("Boost Exception---", e.toString())
                // Network and parsing failures reach the same apiError as server-side rejections,
                // carried as the exception's toString text.
                apiError.postValue(e.toString())
            }
        }
    }

    fun unBoostPost(statusID: String) {
        viewModelScope.launch {
            try {
                postModelResponse = apiService.unBoostPost(statusID)
                Log.i("UnBoost Response --- ", postModelResponse.toString())
                if (postModelResponse.info == "OK") {
                    reactionsLiveData.postValue(postModelResponse)
                } else {
                    apiError.postValue(postModelResponse.message.msg)
                }
            } catch (e: Exception) {
                Log.i("UnBoost Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun bookmarkPost(statusID: String) {
        viewModelScope.launch {
            try {
                postModelResponse = apiService.bookmarkPost(statusID)
                Log.i("Bookmark Response --- ", postModelResponse.toString())
                if (postModelResponse.info == "OK") {
                    reactionsLiveData.postValue(postModelResponse)
                } else {
                    apiError.postValue(postModelResponse.message.msg)
                }
            } catch (e: Exception) {
                Log.i("Bookmark Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Follower and following results share followerFollowingLiveData, so observers see whichever
     * request finishes last.
     */
    fun getFollowerList(id: String) {
        viewModelScope.launch {
            try {
                followerFollowingListResponse =
                    apiService.getFollowerList(
                        id
                    )
                Log.i("Follower Response --- ", followerFollowingListResponse.toString())
                if (followerFollowingListResponse.info == "OK") {
                    followerFollowingLiveData.postValue(followerFollowingListResponse)
                } else {
                    apiError.postValue(followerFollowingListResponse.message.msg)
                }
            } catch (e: Exception) {
                Log.i("Follower Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun getFollowingList(id: String) {
        viewModelScope.launch {
            try {
                followerFollowingListResponse =
                    apiService.getFollowingList(
                        id
                    )
                Log.i("Following Response --- ", followerFollowingListResponse.toString())
                if (followerFollowingListResponse.info == "OK") {
                    followerFollowingLiveData.postValue(followerFollowingListResponse)
                } else {
                    apiError.postValue(followerFollowingListResponse.message.msg)
                }
            } catch (e: Exception) {
                Log.i("Following Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Muted and blocked lists share mutedBlockedLiveData, so the later of the two responses wins.
     */
    fun getMutedList() {
        viewModelScope.launch {
            try {
                mutedBlockedListResponse =
                    apiService.getMutedList()
                Log.i("Muted Response --- ", mutedBlockedListResponse.toString())
                if (mutedBlockedListResponse.info == "OK") {
                    mutedBlockedLiveData.postValue(mutedBlockedListResponse)
                } else {
                    apiError.postValue(mutedBlockedListResponse.message.msg)
                }
            } catch (e: Exception) {
                Log.i("Muted Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun getBlockedList() {
        viewModelScope.launch {
            try {
                mutedBlockedListResponse =
                    apiService.getBlockedList()
                Log.i("Blocked Response --- ", mutedBlockedListResponse.toString())
                if (mutedBlockedListResponse.info == "OK") {
                    mutedBlockedLiveData.postValue(mutedBlockedListResponse)
                } else {
                    apiError.postValue(mutedBlockedListResponse.message.msg)
                }
            } catch (e: Exception) {
                Log.i("Blocked Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }
}
