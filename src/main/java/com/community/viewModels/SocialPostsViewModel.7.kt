package com.community.viewModels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.community.api.SocialApiService
import com.community.models.response.FollowUnfollowHashtagResponse
import com.community.models.response.FollowedHashtagResponse
import com.community.models.response.NewsResponse
import com.community.models.response.SearchResponse
import kotlinx.coroutines.launch

/**
 * Each request runs in its own viewModelScope coroutine. Overlapping calls of the same kind are
 * not ordered, so the cached field holds whichever response finished last.
 */
class SocialPostsViewModel : ViewModel() {

    /**
     * Starts as an empty instance, so the private getter never returns null before the first
     * response arrives.
     */
    private var _followedHashtagResponse = FollowedHashtagResponse()

    /**
     * Holds no value until a response with info "OK" arrives. Failed responses go to getApiError()
     * instead.
     */
    private var _followedHashtagResponseLiveData: MutableLiveData<FollowedHashtagResponse> =
        MutableLiveData()

    private var _trendingHashtagResponse = FollowedHashtagResponse()

    private var _trendingHashtagResponseLiveData: MutableLiveData<FollowedHashtagResponse> =
        MutableLiveData()

    private var _trendingNewsResponse = NewsResponse()

    private var _trendingNewsResponseLiveData: MutableLiveData<NewsResponse> = MutableLiveData()

    private var _hashtagDetailResponse = FollowUnfollowHashtagResponse()

    private var _hashtagDetailResponseLiveData: MutableLiveData<FollowUnfollowHashtagResponse> =
        MutableLiveData()

    private var _globalSearchResponse = SearchResponse()

    private var _globalSearchResponseLiveData: MutableLiveData<SearchResponse> = MutableLiveData()

    /*---- Api Objects Initialization ----*/
    private val apiService: SocialApiService = ApiClient.getApiClient()

    /*---------------------------------------------------------------------------------------------
                                           Api Calling
    ---------------------------------------------------------------------------------------------*/
    fun getFollowedHashtag() {
        viewModelScope.launch {
            try {
                val response = apiService.getFollowedHashtag()
                // The response is cached before the info check, so the getter reflects the latest
                // reply even when it is not "OK".
                setFollowedHashtagResponse(response)
                Log.i("Followed Hashtag Response --- ", getFollowedHashtagResponse().toString())
                // Only an exact, case-sensitive "OK" counts as success. Any other value, including
                // null, takes the error path.
                if (getFollowedHashtagResponse().info == "OK") {
                    // postValue hands the value to the main thread. If several posts land before
                    // it runs, observers see only the last one.
                    getFollowedHashtagResponseLiveData().postValue(getFollowedHashtagResponse())
                } else {
                    getApiError().postValue(getFollowedHashtagResponse().message.msg)
                }
            } catch (e: Exception) {
                // Catching Exception also catches CancellationException when the ViewModel is
                // cleared mid-request, so that case is logged and posted like a failure.
                Log.i("Followed Hashtag Response --- ", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }

    /**
     * The hashtag is passed to the API exactly as given, with no trimming or empty check.
     */
    fun getHashtagDetail(hashtag: String) {
        viewModelScope.launch {
            try {
                val response = apiService.getHashTagDetails(hashtag)
                setHashtagDetailResponse(response)
                Log.i("HashtagDetail Response --- ", getHashtagDetailResponse().toString())
                if (getHashtagDetailResponse().info == "OK") {
                    getHashtagDetailResponseLiveData().postValue(getHashtagDetailResponse())
                } else {
                    getApiError().postValue(getTimelinesResponse().message?.msg)
                }
            } catch (e: Exception) {
                Log.i("UnBoost Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }

    /*---- Trending Functions ----*/
    fun getTrendingHashtag() {
        viewModelScope.launch {
            try {
                // Trending hashtags share the FollowedHashtagResponse shape with followed hashtags
                // but are cached and published separately.
                val response = apiService.getTrendingHashtag()
                setTrendingHashtagResponse(response)
                Log.i(
                    "TrendingHashtag Response --- ", getTrendingHashtagResponse().toString()
                )
                if (getTrendingHashtagResponse().info == "OK") {
                    getTrendingHashtagResponseLiveData().postValue(getTrendingHashtagResponse())
                } else {
                    getApiError().postValue(getTrendingHashtagResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("TrendingHashtag Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }

    /**
     * The response is only logged. No LiveData receives it, and only exceptions reach
     * getApiError().
     */
    fun getTrendingPosts() {
        viewModelScope.launch {
            try {
                val response = apiService.getTrendingPosts()
                Log.i("TrendingPosts Response --- ", response.toString())
            } catch (e: Exception) {
                Log.i("TrendingPosts Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }

    fun getTrendingPeople() {
        viewModelScope.launch {
            try {
                val response = apiService.getTrendingPeople()
                Log.i("TrendingPeople Response --- ", response.toString())
            } catch (e: Exception) {
                Log.i("TrendingPeople Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }

    fun getTrendingNews() {
        viewModelScope.launch {
            try {
                val response = apiService.getTrendingNews()
                setTrendingNewsResponse(response)
                Log.i(
                    "TrendingNews Response --- ", getTrendingNewsResponse().toString()
                )
                if (getTrendingNewsResponse().info == "OK") {
                    getTrendingNewsResponseLiveData().postValue(getTrendingNewsResponse())
                } else {
                    getApiError().postValue(getTrendingNewsResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("TrendingNews Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }

    /**
     * Each call issues a new request. Results for earlier search text can still arrive after later
     * ones.
     */
    fun socialGlobalSearch(searchText: String) {
        viewModelScope.launch {
            try {
                val response = apiService.searchData(searchText)
                setGlobalSearchResponse(response)
                Log.i("globalSearch  Response --- ", getGlobalSearchResponse().toString())
                if (getGlobalSearchResponse().info == "OK") {
                    getSearchResponseLiveData().postValue(getGlobalSearchResponse())
                } else {
                    getApiError().postValue(getGlobalSearchResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("globalSearch  Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }

    /*---------------------------------------------------------------------------------------------
                                           Getters & Setters
    ---------------------------------------------------------------------------------------------*/
    fun getFollowedHashtagResponseLiveData(): MutableLiveData<FollowedHashtagResponse> {
        return _followedHashtagResponseLiveData
    }

    /**
     * Internal getters and setters only swap the cached reference. The same object is what gets
     * posted to LiveData.
     */
    private fun getFollowedHashtagResponse(): FollowedHashtagResponse {
        return _followedHashtagResponse
    }

    private fun setFollowedHashtagResponse(response: FollowedHashtagResponse) {
        _followedHashtagResponse = response
    }

    fun getTrendingHashtagResponseLiveData(): MutableLiveData<FollowedHashtagResponse> {
        return _trendingHashtagResponseLiveData
    }

    private fun getTrendingHashtagResponse(): FollowedHashtagResponse {
        return _trendingHashtagResponse
    }

    private fun setTrendingHashtagResponse(response: FollowedHashtagResponse) {
        _trendingHashtagResponse = response
    }

    fun getTrendingNewsResponseLiveData(): MutableLiveData<NewsResponse> {
        return _trendingNewsResponseLiveData
    }

    private fun getTrendingNewsResponse(): NewsResponse {
        return _trendingNewsResponse
    }

    private fun setTrendingNewsResponse(response: NewsResponse) {
        _trendingNewsResponse = response
    }

    fun getHashtagDetailResponseLiveData(): MutableLiveData<FollowUnfollowHashtagResponse> {
        return _hashtagDetailResponseLiveData
    }

    private fun getHashtagDetailResponse(): FollowUnfollowHashtagResponse {
        return _hashtagDetailResponse
    }

    private fun setHashtagDetailResponse(response: FollowUnfollowHashtagResponse) {
        _hashtagDetailResponse = response
    }

    fun getSearchResponseLiveData(): MutableLiveData<SearchResponse> {
        return _globalSearchResponseLiveData
    }

    private fun getGlobalSearchResponse(): SearchResponse {
        return _globalSearchResponse
    }

    private fun setGlobalSearchResponse(response: SearchResponse) {
        _globalSearchResponse = response
    }
}
