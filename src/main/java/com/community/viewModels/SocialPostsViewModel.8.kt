package com.community.viewModels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.community.api.SocialApiService
import com.community.models.response.SearchResponse
import com.community.models.response.TimelineResponse
import kotlinx.coroutines.launch

/**
 * One LiveData per timeline filter plus search; failures from every call land in the shared
 * apiError.
 */
class SocialPostsViewModel(private val apiService: SocialApiService) : ViewModel() {

    private var pinnedUserTimeLineResponse: TimelineResponse = TimelineResponse()
    val pinnedTimelinesLiveData = MutableLiveData<TimelineResponse>()

    private var excludeReplyUserTimeLineResponse: TimelineResponse = TimelineResponse()
    val excludedRepliesTimelinesLiveData = MutableLiveData<TimelineResponse>()

    private var onlyRepliesUserTimeLineResponse: TimelineResponse = TimelineResponse()
    val onlyRepliesTimelinesLiveData = MutableLiveData<TimelineResponse>()

    private var onlyMediaUserTimeLineResponse: TimelineResponse = TimelineResponse()
    val onlyMediaTimelinesLiveData = MutableLiveData<TimelineResponse>()

    private var searchHashAccountResponse: SearchResponse = SearchResponse()
    val searchHashAccountLiveData = MutableLiveData<SearchResponse>()



    /**
     * Shared by all requests. It gets the server message when info is not "OK", or the exception
     * text when the call throws. The timeline calls may post null if the response has no message.
     */
    val apiError = MutableLiveData<String?>()


    fun searchHashAccount(searchText: String, type: String) {
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
        // Repeated calls overwrite the stored response, and the last to finish wins.
        viewModelScope.launch {
            try {
                searchHashAccountResponse = apiService.searchHashAccount(searchText, type)
                Log.i("searchHashAccount  Response --- ", searchHashAccountResponse.toString())
                // Only an exact, case-sensitive "OK" counts as success.
                if (searchHashAccountResponse.info == "OK") {
                    searchHashAccountLiveData.postValue(searchHashAccountResponse)
                } else {
                    apiError.postValue(searchHashAccountResponse.message.msg)
                }
            } catch (e: Exception) {
                Log.i("searchHashAccount  Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }



    /**
     * Besides being posted, this stored response decides whether getExcludeRepliesTimelines
     * prepends pinned posts, so it must be loaded first for them to appear.
     */
    fun getPinnedTimelines(userId: String) {
        viewModelScope.launch {
            try {
                pinnedUserTimeLineResponse = apiService.getUserPinnedTimelines(userId, true)
                Log.i("Pinned Response --- ", pinnedUserTimeLineResponse.toString())
                if (pinnedUserTimeLineResponse.info == "OK") {
                    pinnedTimelinesLiveData.postValue(pinnedUserTimeLineResponse)
                } else {
                    apiError.postValue(pinnedUserTimeLineResponse.message?.msg)
                }
            } catch (e: Exception) {
                Log.i("Pinned Timeline Home == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun getOnlyMediaTimelines(userId: String) {
        viewModelScope.launch {
            try {
                onlyMediaUserTimeLineResponse = apiService.getUserOnlyMediaTimelines(userId, true)
                Log.i("Pinned Response --- ", onlyMediaUserTimeLineResponse.toString())
                if (onlyMediaUserTimeLineResponse.info == "OK") {
                    onlyMediaTimelinesLiveData.postValue(onlyMediaUserTimeLineResponse)
                } else {
                    apiError.postValue(onlyMediaUserTimeLineResponse.message?.msg)
                }
            } catch (e: Exception) {
                Log.i("Pinned Timeline Home == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun getOnlyRepliesTimelines(userId: String) {
        viewModelScope.launch {
            try {
                onlyRepliesUserTimeLineResponse =
                    apiService.getUserOnlyRepliesTimelines(userId, false, true)
                Log.i("Pinned Response --- ", onlyRepliesUserTimeLineResponse.toString())
                if (onlyRepliesUserTimeLineResponse.info == "OK") {
                    onlyRepliesTimelinesLiveData.postValue(onlyRepliesUserTimeLineResponse)
                } else {
                    apiError.postValue(onlyRepliesUserTimeLineResponse.message?.msg)
                }
            } catch (e: Exception) {
                Log.i("Pinned Timeline Home == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun getExcludeRepliesTimelines(userId: String) {
        viewModelScope.launch {
            try {
                excludeReplyUserTimeLineResponse =
                    apiService.getUserExcludeReplyTimelines(userId, true)

                // The merge runs only when the stored pinned response has posts. Otherwise the
                // fetched timeline is posted as is.
                if (!pinnedUserTimeLineResponse.data.data.isEmpty()) {
                    // Pinned posts go ahead of the fetched timeline
                    var combineDataList =
                        androidx.compose.runtime.mutableStateListOf<com.community.models.response.InternalData>()

                    // Pinned items are read from the LiveData value, not the stored field.
                    // postValue sets that value asynchronously, so a null value here adds nothing.
                    pinnedTimelinesLiveData.value?.data?.data?.let {
                        combineDataList.addAll(it)
                    }
                    // Order matters: 2 pinned and 10 fetched give a 12-item list with the pinned
                    // posts at index 0 and 1.
                    combineDataList.addAll(
                        excludeReplyUserTimeLineResponse.data.data

                    )
                    // The merged list replaces the fetched one inside the response, so the stored
                    // field and the posted value both carry it.
                    excludeReplyUserTimeLineResponse.data.data = combineDataList

                    Log.i("excludeReplyUserTimeLineResponse Response --- ", excludeReplyUserTimeLineResponse.toString())
                    if (excludeReplyUserTimeLineResponse.info == "OK") {
                        excludedRepliesTimelinesLiveData.postValue(excludeReplyUserTimeLineResponse)
                    } else {
                        apiError.postValue(excludeReplyUserTimeLineResponse.message?.msg)
                    }
                } else {
                    Log.i("excludeReplyUserTimeLineResponse Response --- ", excludeReplyUserTimeLineResponse.toString())
                    if (excludeReplyUserTimeLineResponse.info == "OK") {
                        excludedRepliesTimelinesLiveData.postValue(excludeReplyUserTimeLineResponse)
                    } else {
                        apiError.postValue(excludeReplyUserTimeLineResponse.message?.msg)
                    }
                }


            } catch (e: Exception) {
                Log.i("Pinned Timeline Home == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

}
