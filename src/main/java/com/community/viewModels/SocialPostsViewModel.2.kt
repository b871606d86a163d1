package com.community.viewModels

import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.community.api.SocialApiService
import com.community.application.SocialViewModel
import com.community.models.request.CreatePostRequest
import com.community.models.request.UpdatePostRequest
import com.community.models.response.CountriesResponse
import com.community.models.response.FollowUnfollowHashtagResponse
import com.community.models.response.FollowedHashtagResponse
import com.community.models.response.MutedBlockedUsersResponse
import com.community.models.response.NewsResponse
import com.community.models.response.PersonalProfilesResponse
import com.community.models.response.PostContextResponse
import com.community.models.response.PostModelResponse
import com.community.models.response.SearchResponse
import com.community.models.response.UserDetailsResponse
import com.google.gson.JsonObject

import kotlinx.coroutines.launch

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds one LiveData stream per API result. Requests post their results there, and failure text
 * goes to apiError, so observers can watch a single error stream.
 */
class SocialPostsViewModel(
    private val apiService: SocialApiService,
    val appViewModel: SocialViewModel,
) : ViewModel() {

    val personalProfileLiveData: MutableLiveData<PersonalProfilesResponse> =
        MutableLiveData<PersonalProfilesResponse>()

    val userDetailsResponseLiveData: MutableLiveData<UserDetailsResponse> =
        MutableLiveData<UserDetailsResponse>()

    val countriesLiveData: MutableLiveData<CountriesResponse> =
        MutableLiveData<CountriesResponse>()

    val updateProfileLiveData: MutableLiveData<JsonObject> =
        MutableLiveData<JsonObject>()

    val postModelLiveData: MutableLiveData<PostModelResponse> =
        MutableLiveData<PostModelResponse>()

    val postContextLiveData: MutableLiveData<PostContextResponse> =
        MutableLiveData<PostContextResponse>()

    val trendingHashtagResponseLiveData: MutableLiveData<FollowedHashtagResponse> =
        MutableLiveData<FollowedHashtagResponse>()

    val trendingNewsResponseLiveData: MutableLiveData<NewsResponse> =
        MutableLiveData<NewsResponse>()

    val hashtagDetailResponseLiveData: MutableLiveData<FollowUnfollowHashtagResponse> =
        MutableLiveData<FollowUnfollowHashtagResponse>()

    val searchResponseLiveData: MutableLiveData<SearchResponse> =
        MutableLiveData<SearchResponse>()

    val searchHashAccountLiveData: MutableLiveData<SearchResponse> =
        MutableLiveData<SearchResponse>()

    val followUnfollowHashtagLiveData: MutableLiveData<FollowUnfollowHashtagResponse> =
        MutableLiveData<FollowUnfollowHashtagResponse>()

    val followedHashtagResponseLiveData: MutableLiveData<FollowedHashtagResponse> =
        MutableLiveData<FollowedHashtagResponse>()

    val mutedBlockedLiveData: MutableLiveData<MutedBlockedUsersResponse> =
        MutableLiveData<MutedBlockedUsersResponse>()

    val loaderLiveData: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    val apiError: MutableLiveData<String> =
        MutableLiveData<String>()

    val endReached: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    // Data holder
    private var personalProfilesResponse by mutableStateOf<PersonalProfilesResponse?>(null)

    // Data holder
    private var countriesResponse by mutableStateOf<CountriesResponse?>(null)

    fun getPersonalProfile(id: String) {
        viewModelScope.launch {
            try {
                personalProfilesResponse = apiService.getUserPersonalProfile(id)
                Log.i("personalProfile Response --- ", personalProfilesResponse.toString())
                // Only an info value of "OK" counts as success. Any other value, or a null
                // response, sends message.msg to apiError, which can itself be null.
                if (personalProfilesResponse?.info == "OK") {
                    // The !! holds because the check just above matched "OK" on a non-null
                    // response.
                    personalProfileLiveData.postValue(personalProfilesResponse!!)
                } else {
                    apiError.postValue(personalProfilesResponse?.message?.msg)
                }
            } catch (e: Exception) {
                Log.i("personalProfile == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    fun updateProfile(body: RequestBody, id: String) {
        viewModelScope.launch {
            try {
                // The try covers only building and enqueuing the call. Results and network
                // failures arrive later through the callbacks below, not through the catch.
                val call: Call<JsonObject> = apiService.updateProfile(body)
                call.enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>,
                    ) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                Log.i("uploadMedia Response --- ", it.toString())
                            }
                        } else {
                            // string() consumes the error stream, so it is read once and the
                            // result is reused for both the log and apiError.
                            val errorBody = response.errorBody()?.string()
                            Log.i("uploadMedia error -- ", "Error: ${response.code()} $errorBody")
                            apiError.postValue("Error: ${response.code()} $errorBody")
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.i("uploadMedia failure -- ", "Failure: ${t.message}")
                        apiError.postValue("Failure: ${t.message}")
                    }
                })
            } catch (e: Exception) {
                // Exceptions raised while creating the call are only logged and are not posted to
                // apiError.
                Log.i("uploadMedia == Exception---", e.toString())
            }
        }
    }

    /**
     * Inside fetchTimelines, the parameter of the same name shadows this property.
     */
    val index = 0

    // Handle tab changes
    fun fetchTimelines(index: Int,isPage:Boolean=false,maxId:String="",tapPaging:()->Unit) {
        when (index) {
            0 -> {
                if (!isPage) {
                    // Only the live tab shows the loader, and only on the first page, not on
                    // paging calls.
                    loaderLiveData.postValue(true)
                    tapPaging()
                }
                // Each timeline request asks for 5 items per page.
                getUserLiveTimeline(5,maxId,isPage)

            } // Timeline Live
            1 -> {
                if (!isPage) {
                    tapPaging()
                }
                getUserHomeTimeline(5,maxId,isPage)
            }// Timeline home

            2 -> {

                if (!isPage) {
                    tapPaging()
                }
                getUserLikedTimeline(5,maxId,isPage)
            }// Timeline likes

            4 -> {
                if (!isPage) {
                    tapPaging()
                }
                getUserBookmarkedTimeline(5,maxId,isPage)
            }// Timeline bookmark
        }
    }

    fun createPost(createPostRequest: CreatePostRequest,id: String = "") {
        viewModelScope.launch {
            try {
                createPostResponse = apiService.createPost(createPostRequest)
                Log.i("Create Post Response --- ", createPostResponse.toString())
                if (createPostResponse?.info == "OK") {
                    // A non-empty id sends success to createPostFromLocalLiveData carrying that id
                    // instead of the response. An empty id posts the response itself to
                    // createPostLiveData.
                    if(id.isNotEmpty()){
                        createPostFromLocalResponse=id
                        createPostFromLocalLiveData.postValue(createPostFromLocalResponse!!)
                    }else{
                        createPostLiveData.postValue(createPostResponse!!)
                    }

                } else {
                    apiError.postValue(createPostResponse?.message?.msg)
                }

            } catch (e: Exception) {
                // Exceptions here are only logged and are not posted to apiError.
                Log.i("Create Post == Exception---", e.toString())
            }
        }
    }

    fun updatePost(updatePostRequest: UpdatePostRequest) {
        viewModelScope.launch {
            try {
                // Update shares createPostResponse and createPostLiveData with createPost, so
                // observers of that stream receive both create and update results.
                createPostResponse = apiService.updatePost(updatePostRequest)
                Log.i("Create Post Response --- ", createPostResponse.toString())
                if (createPostResponse?.info == "OK") {
                    createPostLiveData.postValue(createPostResponse!!)
                } else {
                    apiError.postValue(createPostResponse?.message?.msg)
                }

            } catch (e: Exception) {
                Log.i("Create Post == Exception---", e.toString())
            }
        }
    }

    fun uploadMedia(body: RequestBody) {
        viewModelScope.launch {
            try {
                val call: Call<JsonObject> = apiService.uploadData(body)
                call.enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>,
                    ) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                Log.i("uploadMedia Response --- ", it.toString())
                            }
                        } else {
                            response.body()?.let {
                                Log.i("uploadMedia error -- ", "Error: ${response.body()}")
                               apiError.postValue(response.body().toString())
                            }
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.i("uploadMedia failure -- ", "Failure: ${t.message}")
                        // Failures post a fixed message instead of t.message, unlike
                        // updateProfile, which posts the throwable's message.
                        apiError.postValue("Server Error Please Try Again")
                    }
                })
            } catch (e: Exception) {
                Log.i("uploadMedia == Exception---", e.toString())
            }
        }
    }

}
