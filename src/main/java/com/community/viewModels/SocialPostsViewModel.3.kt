package com.community.viewModels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.community.api.SocialApiService
import com.community.models.request.HashtagRequest
import com.community.models.response.PostModelResponse
import kotlinx.coroutines.launch

class SocialPostsViewModel(internal val apiService: SocialApiService) : ViewModel() {

    // Receives the results of post actions (delete, like, unlike, unpin)
    private val reactionsLiveData = MutableLiveData<PostModelResponse>()

    // Get user details related data in a coroutine
    fun getUserDetails(id: String) {

        viewModelScope.launch {
            try {
                // Store the response first, then read it back. There is no suspension point
                // between the set and the reads below, and viewModelScope runs on the main thread.
                // So every get in this block sees this response, even if other calls are in
                // flight.
                setUserDetailsResponse(apiService.getUserDetails(id))
                Log.i("UserDetails Response --- ", getUserDetailsResponse().toString())

                // Only an info of exactly "OK" counts as success. Any other value, including null,
                // goes to the error stream, which receives null when the response carries no
                // message.
                when (getUserDetailsResponse().info) {
                    "OK" -> getUserDetailsResponseLiveData().postValue(getUserDetailsResponse())
                    else -> getApiError().postValue(getUserDetailsResponse().message?.msg)
                }

            } catch (exception: Exception) {
                Log.i("UserDetails == Exception---", exception.toString())
                // Network and parsing failures reach the same error stream as server-side
                // failures, as the exception's text.
                getApiError().postValue(exception.toString())
            }
        }
    }

    // Get all timeline related data in a coroutine
    private fun getPublicTimelines() {
        viewModelScope.launch {
            try {
                setTimelinesResponse(apiService.getPublicTimeline())
                Log.i("Timeline Response --- ", getTimelinesResponse().toString())

                // As in getUserDetails, a non-"OK" info reaches getApiError, not the timeline
                // LiveData.
                when (getTimelinesResponse().info) {
                    "OK" -> getPublicTimelinesLiveData().postValue(getTimelinesResponse())
                    else -> getApiError().postValue(getTimelinesResponse().message?.msg)
                }

            } catch (exception: Exception) {
                Log.i("Timeline == Exception---", exception.toString())
                getApiError().postValue(exception.toString())
            }
        }
    }

    // Get all live users timeline related data in a coroutine
    private fun getUserLiveTimeline(limit: Int, id: String, isPage: Boolean) {

        viewModelScope.launch {
            // Paging and result delivery are left to userLiveTimelineRequest, which receives this
            // view model to write into.
            userLiveTimelineRequest(isPage, this@SocialPostsViewModel, limit, id)
        }
    }

    // Get all home users timeline related data in a coroutine
    private fun getUserHomeTimeline(limit: Int, id: String, isPage: Boolean) {

        viewModelScope.launch {
            userHomeTimelineRequest(isPage, this@SocialPostsViewModel, limit, id)
        }
    }

    // Get all liked timeline related data in a coroutine
    private fun getUserLikedTimeline(limit: Int, id: String, isPage: Boolean) {

        viewModelScope.launch {
            userLikedTimelineRequest(isPage, this@SocialPostsViewModel, limit, id)
        }
    }

    // Get all bookmark timeline related data in a coroutine
    private fun getUserBookmarkedTimeline(limit: Int, id: String, isPage: Boolean) {

        viewModelScope.launch {
            userBookmarkedTimelineRequest(isPage, this@SocialPostsViewModel, limit, id)
        }
    }

    // Get all Hashtag timeline related data in a coroutine
    fun getUserHashTagTimeline(hashtagRequest: HashtagRequest, isPage: Boolean) {

        viewModelScope.launch {
            // The hashtag request is passed whole, and isPage goes through unchanged.
            userHashTagTimelineRequest(isPage, this@SocialPostsViewModel, hashtagRequest)
        }
    }

    // Delete post - writes result to reactionsLiveData
    fun deletePost(statusID: String) {
        viewModelScope.launch {
            try {
                setPostModelResponse(apiService.deletePost(statusID))
                Log.i("Delete Response --- ", getPostModelResponse().toString())

                // Delete, like, unlike and unpin share one response holder and one LiveData, so
                // observers cannot tell which action produced a result. postValue may also
                // collapse two results that arrive before the main thread runs, delivering only
                // the last.
                when (getPostModelResponse().info) {
                    "OK" -> reactionsLiveData.postValue(getPostModelResponse())
                    else -> getApiError().postValue(getPostModelResponse().message.msg)
                }
            } catch (exception: Exception) {
                Log.i("Delete Exception---", exception.toString())
                getApiError().postValue(exception.toString())
            }
        }
    }

    // Like post - writes result to reactionsLiveData
    fun likePost(statusID: String) {
        viewModelScope.launch {
            try {
                setPostModelResponse(apiService.likePost(statusID))
                Log.i("Like Response --- ", getPostModelResponse().toString())

                when (getPostModelResponse().info) {
                    "OK" -> reactionsLiveData.postValue(getPostModelResponse())
                    else -> getApiError().postValue(getPostModelResponse().message.msg)
                }
            } catch (exception: Exception) {
                Log.i("Like Exception---", exception.toString())
                getApiError().postValue(exception.toString())
            }
        }
    }

    // Unlike post - writes result to reactionsLiveData
    fun unLikePost(statusID: String) {
        viewModelScope.launch {
            try {
                setPostModelResponse(apiService.unLikePost(statusID))
                Log.i("Unlike Response --- ", getPostModelResponse().toString())

                when (getPostModelResponse().info) {
                    "OK" -> reactionsLiveData.postValue(getPostModelResponse())
                    else -> getApiError().postValue(getPostModelResponse().message.msg)
                }
            } catch (exception: Exception) {
                Log.i("Unlike Exception---", exception.toString())
                getApiError().postValue(exception.toString())
            }
        }
    }

    // Unpin post - writes result to reactionsLiveData
    fun unPinPost(statusID: String) {
        viewModelScope.launch {
            try {
                setPostModelResponse(apiService.unPinPost(statusID))
                Log.i("Unpin Response --- ", getPostModelResponse().toString())

                when (getPostModelResponse().info) {
                    "OK" -> reactionsLiveData.postValue(getPostModelResponse())
                    else -> getApiError().postValue(getPostModelResponse().message.msg)
                }
            } catch (exception: Exception) {
                Log.i("Unpin Exception---", exception.toString())
                getApiError().postValue(exception.toString())
            }
        }
    }
}
