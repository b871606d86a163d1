/*
 * Serves the social feed, profile, hashtag, search and trending screens by calling
 * SocialApiService inside viewModelScope and publishing each result. Most requests follow one
 * path: the reply is stored in a holder field, its info is checked, an OK reply is posted to the
 * matching LiveData, and any other reply or a thrown exception sends text to apiError. Several
 * methods share one holder and one LiveData, so the latest reply in that group replaces the
 * earlier one. Timeline tabs go through fetchTimelines, which hands paging to loader functions or,
 * for an offline first page, falls back to posts saved in Room. RoomRepository also holds the
 * queue of posts waiting for upload.
 */
package com.community.viewModels

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.community.api.SocialApiService
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.models.request.CreatePostRequest
import com.community.models.request.HashtagRequest
import com.community.models.request.UpdatePostRequest
import com.community.models.request.UserRelationRequest
import com.community.models.response.CountriesData
import com.community.models.response.CountriesResponse
import com.community.models.response.CreatePostResponse
import com.community.models.response.FollowUnfollowHashtagResponse
import com.community.models.response.FollowUnfollowModelResponse
import com.community.models.response.FollowedHashtagResponse
import com.community.models.response.FollowerFollowingListResponse
import com.community.models.response.InternalData
import com.community.models.response.Message
import com.community.models.response.MessageData
import com.community.models.response.MutedBlockedUsersResponse
import com.community.models.response.NewsResponse
import com.community.models.response.PersonalProfilesResponse
import com.community.models.response.PostContextResponse
import com.community.models.response.PostModelResponse
import com.community.models.response.ProfilesResponse
import com.community.models.response.SearchResponse
import com.community.models.response.TimelineResponse
import com.community.models.response.UploadMediaResponse
import com.community.models.response.UserDetailsResponse
import com.community.models.response.UserRelationResponse
import com.community.room.entities.PostsEntity
import com.community.room.models.CreatePostToUpload
import com.community.room.repository.RoomRepository
import com.community.utils.SocialUtils
import com.community.network.NetworkUtils
import com.community.utils.Utils
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the state behind the social screens. Most responses are kept twice: as Compose snapshot
 * state and as a LiveData for observers. Timeline loading starts in init, so creating this view
 * model starts a fetch.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class SocialPostsViewModel @Inject constructor(
    internal val repository: RoomRepository,
    internal val apiService: SocialApiService
) : ViewModel() {

    /**
     * Plain holders like this one keep only the latest response of their kind. Each request method
     * writes its holder first and then reads it back to choose between the success LiveData and
     * apiError.
     */
    private var postContextResponse: PostContextResponse = PostContextResponse()
    private var muteUserResponse: FollowUnfollowModelResponse = FollowUnfollowModelResponse()
    private var followUnfollowHashtagResponse: FollowUnfollowHashtagResponse = FollowUnfollowHashtagResponse()
    private var userDetailsResponse: UserDetailsResponse = UserDetailsResponse()
    /**
     * Shared by createPost and updatePost, so it holds whichever of the two finished last. Both
     * also post to createPostLiveData, so its observers see creations and edits alike.
     */
    private var createPostResponse: CreatePostResponse by mutableStateOf(CreatePostResponse())
    /**
     * Set to the queued post's id only when createPost succeeds with a non-empty id; it stays
     * empty until then.
     */
    private var createPostFromLocalResponse: String by mutableStateOf("")

    internal var uploadMediaResponse: UploadMediaResponse by mutableStateOf(
        UploadMediaResponse()
    )

    /**
     * Written by getPublicTimelines and narrowed by filterData. Being internal, it can also be
     * read and replaced by code outside this class in the same module.
     */
    internal var timelinesResponse: TimelineResponse by mutableStateOf(TimelineResponse())

    /**
     * getExcludeRepliesTimelines checks this holder for emptiness to decide whether pinned posts
     * are merged ahead of its own result, so getPinnedTimelines has to have run first for the
     * merge to happen.
     */
    private var pinnedUserTimeLineResponse: TimelineResponse by mutableStateOf(
        TimelineResponse()
    )

    private var onlyRepliesUserTimeLineResponse: TimelineResponse by mutableStateOf(
        TimelineResponse()
    )

    private var onlyMediaUserTimeLineResponse: TimelineResponse by mutableStateOf(
        TimelineResponse()
    )

    private var excludeReplyUserTimeLineResponse: TimelineResponse by mutableStateOf(
        TimelineResponse()
    )
    private var profilesResponse: ProfilesResponse = ProfilesResponse()

    internal var hashtagResponse: TimelineResponse by mutableStateOf(TimelineResponse())


    /**
     * Shared by the nine post actions: delete, like, unlike, pin, unpin, boost, unboost, bookmark
     * and unbookmark. Each overwrites it and reads it back with no suspension point in between on
     * viewModelScope's main dispatcher, so every read sees that call's own response even when
     * several actions overlap.
     */
    private var postModelResponse: PostModelResponse = PostModelResponse()

    /**
     * Written by followUser, unfollowUser, blockUser and unBlockUser alike; only followUser and
     * unfollowUser post it to followUnfollowModelLivedata.
     */
    private var followUnfollowResponse: FollowUnfollowModelResponse = FollowUnfollowModelResponse()

    private var userRelationResponse: UserRelationResponse = UserRelationResponse()
    /**
     * getFollowerList and getFollowingList both store here and post to followerFollowingLiveData.
     * An observer cannot tell from the LiveData alone which list arrived, and the later response
     * replaces the earlier one.
     */
    private var followerFollowingListResponse: FollowerFollowingListResponse by mutableStateOf(
        FollowerFollowingListResponse()
    )
    /**
     * getMutedList and getBlockedList share this holder and mutedBlockedLiveData in the same way,
     * so the last list to return is the one observers see.
     */
    private var mutedBlockedListResponse: MutedBlockedUsersResponse by mutableStateOf(
        MutedBlockedUsersResponse()
    )
    private var searchHashAccountResponse: SearchResponse by mutableStateOf(SearchResponse())

    private var createPostModelResponse: CreatePostResponse by mutableStateOf(
        CreatePostResponse()
    )

    /**
     * Posted by getPublicTimelines and again by filterData after it removes one account's posts.
     */
    val publicTimelinesLiveData = MutableLiveData<TimelineResponse>()
    val pinnedTimelinesLiveData = MutableLiveData<TimelineResponse>()
    val onlyRepliesTimelinesLiveData = MutableLiveData<TimelineResponse>()
    val onlyMediaTimelinesLiveData = MutableLiveData<TimelineResponse>()
    val excludedRepliesTimelinesLiveData = MutableLiveData<TimelineResponse>()
    val profilesLiveData = MutableLiveData<ProfilesResponse>()
    val hashtagTimelineLiveData = MutableLiveData<TimelineResponse>()
    val postsFromLocalData = MutableLiveData<List<CreatePostToUpload>>()
    val createPostLiveData = MutableLiveData<CreatePostResponse>()
    val createPostFromLocalLiveData = MutableLiveData<String>()
                                            val userRelationResponseLiveData =
        MutableLiveData<UserRelationResponse>()
    val uploadMediaLiveData = MutableLiveData<UploadMediaResponse>()
    /**
     * All nine post actions post here on an OK info. postValue hands the value to the main thread
     * later, so if two results are posted before it runs, observers receive only the second.
     */
    private val reactionsLiveData = MutableLiveData<PostModelResponse>()
    val followUnfollowModelLivedata = MutableLiveData<FollowUnfollowModelResponse>()
    val followerFollowingLiveData =
        MutableLiveData<FollowerFollowingListResponse>()


    private val muteUserResponseLiveData =
        MutableLiveData<FollowUnfollowModelResponse>()

    /**
     * fetchTimelines posts true here only for the first page of index 0.
     */
    val loaderLiveData = MutableLiveData<Boolean>()
    /**
     * Receives either the server's message text or an exception's toString(). Where the message is
     * read with a safe call, a non-OK response without a message posts null.
     */
    val apiError = MutableLiveData<String>()
    val endReached = MutableLiveData<Boolean>()

    /**
     * Built directly by this class with its constructor, so it is this class's own instance rather
     * than one handed in from outside.
     */
    private val appViewModel: SocialViewModel = SocialViewModel()
    /**
     * Read once, while this view model is being constructed, and not re-read later. The cast to
     * non-null Int throws if globalPostTypeIndex holds null or a non-Int, and that aborts creating
     * the view model.
     */
    private val index = appViewModel.globalPostTypeIndex.value as Int


    private var personalProfilesResponse: PersonalProfilesResponse by mutableStateOf(
        PersonalProfilesResponse()
    )

    /**
     * Its data items are changed in place by getCountriesList, which sets each flagIcon before the
     * response is posted.
     */
    private var countriesResponse: CountriesResponse = CountriesResponse()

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

    /**
     * This holder and the four below it are reached only through the getters and setters further
     * down. Each keeps the last response of its own request.
     */
    private var _followedHashtagResponse = FollowedHashtagResponse()

    private var _trendingHashtagResponse = FollowedHashtagResponse()

    private var _trendingNewsResponse = NewsResponse()

    private var _hashtagDetailResponse = FollowUnfollowHashtagResponse()

    private var _globalSearchResponse = SearchResponse()

    // Accessors of the response holders above
    private fun getPostContextResponse() = postContextResponse
    private fun setPostContextResponse(response: PostContextResponse) { postContextResponse = response }
    private fun getMuteUserResponse() = muteUserResponse
    private fun setMuteUserResponse(response: FollowUnfollowModelResponse) { muteUserResponse = response }
    private fun getFollowUnfollowHashtagResponse() = followUnfollowHashtagResponse
    private fun setFollowUnfollowHashtagResponse(response: FollowUnfollowHashtagResponse) { followUnfollowHashtagResponse = response }
    private fun getUserDetailsResponse() = userDetailsResponse
    private fun setUserDetailsResponse(response: UserDetailsResponse) { userDetailsResponse = response }
    private fun getProfilesResponse() = profilesResponse
    private fun setProfilesResponse(response: ProfilesResponse) { profilesResponse = response }
    private fun getPostModelResponse() = postModelResponse
    private fun setPostModelResponse(response: PostModelResponse) { postModelResponse = response }
    private fun getFollowUnfollowResponse() = followUnfollowResponse
    private fun setFollowUnfollowResponse(response: FollowUnfollowModelResponse) { followUnfollowResponse = response }
    private fun getUserRelationResponse() = userRelationResponse
    private fun setUserRelationResponse(response: UserRelationResponse) { userRelationResponse = response }
    private fun getCountriesResponse() = countriesResponse
    private fun setCountriesResponse(response: CountriesResponse) { countriesResponse = response }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block sits
     * below every field it reaches through fetchTimelines and getPublicTimelines. Moving it above
     * them would run those calls before their fields are initialized.
     */
    init {
        // Posts written offline wait in the local queue; the feed sends them (LocalPostsSyncHandler).
        getSavedPostToUpload()
        // With a federation set, load its timeline for the selected post type; with an empty one, the public timeline
        val federationName = Utils.getFederationName(SocialUtils.applicationContext)
        // A null federation name skips both loads, so no timeline is fetched at construction.
        // Example: "" loads the public timeline, and any non-empty name loads the first page of
        // the type chosen by index, with a no-op tapPaging.
        if (federationName != null) {
            if (federationName.length > 0) {
                fetchTimelines(index = index) {}
            } else {
                getPublicTimelines()
            }
        }
    }

    /**
     * Replaces personalProfilesResponse and posts it on an OK info. Otherwise the server message,
     * possibly null, goes to apiError; network or parsing failures reach apiError as exception
     * text.
     */
    fun getPersonalProfile(id: String) {
        viewModelScope.launch {
            try {
                personalProfilesResponse = apiService.getUserPersonalProfile(id)
                Log.i("personalProfile Response --- ", personalProfilesResponse.toString())
                if (personalProfilesResponse?.info == "OK") {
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

    /**
     * Uses a Retrofit Call rather than a suspend call. enqueue returns at once and the result
     * arrives in the callback below, so the surrounding try only covers building and enqueuing the
     * request.
     */
    fun updateProfile(body: RequestBody, id: String) {
        viewModelScope.launch {
            try {
                val call: Call<JsonObject> = apiService.updateProfile(body)
                call.enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>,
                    ) {
                        // Only a successful response with a non-null body reaches
                        // updateProfileLiveData. A successful response with an empty body posts
                        // nothing.
                        if (response.isSuccessful) {
                            response.body()?.let {
                                Log.i("uploadMedia Response --- ", it.toString())
                                updateProfileLiveData.postValue(it)
                            }
                        } else {
                            // The error body stream can be read only once, so it is read into a
                            // single string that is used for both the log and apiError. Example: a
                            // 400 with body X posts "Error: 400 X".
                            val errorBody = response.errorBody()?.string()
                            Log.i("uploadMedia error -- ", "Error: ${response.code()} $errorBody")
                            apiError.postValue("Error: ${response.code()} $errorBody")
                        }
                    }

                    // Retrofit calls this when no HTTP response was obtained, such as a lost
                    // connection or a timeout. The message is prefixed with "Failure:" so
                    // observers of apiError can tell it from an HTTP error.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.i("uploadMedia failure -- ", "Failure: ${t.message}")
                        apiError.postValue("Failure: ${t.message}")
                    }
                })
            } catch (e: Exception) {
                Log.i("uploadMedia == Exception---", e.toString())
            }
        }
    }

    // Handle tab changes
    fun fetchTimelines(index: Int,isPage:Boolean=false,maxId:String="",tapPaging:()->Unit) {
        // Without a validated connection the feed shows the posts saved from its last first page.
        if (!isPage && !NetworkUtils.isNetworkAvailable(SocialUtils.applicationContext)) return getSavedPosts()
        // Every branch asks for 5 posts and passes maxId as the id cursor. The offline check above
        // applies only to a first page, so a page request is sent even without a connection.
        // Example: index 1 with isPage false calls tapPaging, then getUserHomeTimeline(5, maxId,
        // false). Index 3, or any value other than 0, 1, 2 and 4, matches no branch and loads
        // nothing.
        when (index) {
            0 -> {
                // tapPaging runs only for a first page and before the request starts. Page loads
                // skip it, and for index 0 they also skip the loader.
                if (!isPage) {
                    loaderLiveData.postValue(true)
                    tapPaging()
                }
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

    /**
     * A non-empty id marks a post from the local upload queue. On success the id itself, not the
     * response, goes to createPostFromLocalLiveData; with the default empty id the response goes
     * to createPostLiveData. Example: id "42" with info OK posts "42", and id "" with info OK
     * posts the response.
     */
    fun createPost(createPostRequest: CreatePostRequest,id: String = "") {
        viewModelScope.launch {
            try {
                createPostResponse = apiService.createPost(createPostRequest)
                Log.i("Create Post Response --- ", createPostResponse.toString())
                if (createPostResponse?.info == "OK") {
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
                // Exceptions here are logged and posted to apiError.
                Log.i("Create Post == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Reuses createPostResponse and createPostLiveData, so an edit's result replaces a creation's
     * and reaches the same observers.
     */
    fun updatePost(updatePostRequest: UpdatePostRequest) {
        viewModelScope.launch {
            try {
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

    /**
     * The request is enqueued and answered in UploadMediaCallback, which is given this view model.
     * This method itself writes none of the upload state.
     */
    fun uploadMedia(body: RequestBody) {
        viewModelScope.launch {
            try {
                val call: Call<UploadMediaResponse> = apiService.uploadData(body)
                call.enqueue(UploadMediaCallback(this@SocialPostsViewModel))
            } catch (e: Exception) {
                Log.i("uploadMedia == Exception---", e.toString())
            }
        }
    }

    // Get user details related data in a coroutine
    fun getUserDetails(id: String) {

        // Stores the reply through its accessor, then branches on info. Any info other than OK,
        // including null, sends the message to apiError.
        viewModelScope.launch {
            try {
                setUserDetailsResponse(apiService.getUserDetails(id))
                Log.i("UserDetails Response --- ", getUserDetailsResponse().toString())

                when (getUserDetailsResponse().info) {
                    "OK" -> userDetailsResponseLiveData.postValue(getUserDetailsResponse())
                    else -> apiError.postValue(getUserDetailsResponse().message?.msg)
                }

            } catch (exception: Exception) {
                Log.i("UserDetails == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    // Get all timeline related data in a coroutine
    private fun getPublicTimelines() {
        viewModelScope.launch {
            try {
                timelinesResponse = apiService.getPublicTimeline()
                Log.i("Timeline Response --- ", timelinesResponse.toString())

                // As in getUserDetails, a non-"OK" info reaches apiError, not the timeline
                // LiveData.
                when (timelinesResponse.info) {
                    "OK" -> publicTimelinesLiveData.postValue(timelinesResponse)
                    else -> apiError.postValue(timelinesResponse.message?.msg)
                }

            } catch (exception: Exception) {
                Log.i("Timeline == Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    // Get all live users timeline related data in a coroutine
    private fun getUserLiveTimeline(limit: Int, id: String, isPage: Boolean) {

        // The extension receives isPage first, then limit and the id cursor, which differs from
        // this wrapper's own parameter order. Keep that order when adding a branch.
        viewModelScope.launch {
            // Paging and result delivery are left to the getUserLiveTimeline extension.
            getUserLiveTimeline(isPage, limit, id)
        }
    }

    // Get all home users timeline related data in a coroutine
    private fun getUserHomeTimeline(limit: Int, id: String, isPage: Boolean) {

        // Same pattern as the live wrapper: it only launches the coroutine and passes the
        // arguments as isPage, limit, id to loadUserHomeTimeline.
        viewModelScope.launch {
            loadUserHomeTimeline(isPage, limit, id)
        }
    }

    // Get all liked timeline related data in a coroutine
    private fun getUserLikedTimeline(limit: Int, id: String, isPage: Boolean) {

        // Passes isPage, limit and id to loadUserLikedTimeline in the same order as the other
        // timeline wrappers.
        viewModelScope.launch {
            loadUserLikedTimeline(isPage, limit, id)
        }
    }

    // Get all bookmark timeline related data in a coroutine
    private fun getUserBookmarkedTimeline(limit: Int, id: String, isPage: Boolean) {

        // Passes isPage, limit and id to userBookmarkedTimeline in the same order as the other
        // timeline wrappers.
        viewModelScope.launch {
            userBookmarkedTimeline(isPage, limit, id)
        }
    }

    // Get all Hashtag timeline related data in a coroutine
    fun getUserHashTagTimeline(hashtagRequest: HashtagRequest, isPage: Boolean) {

        // The only public timeline entry that skips fetchTimelines. The request object and isPage
        // go unchanged to loadUserHashtagTimeline, with no offline fallback in this wrapper.
        viewModelScope.launch {
            loadUserHashtagTimeline(isPage, hashtagRequest)
        }
    }

    // Delete post - writes result to reactionsLiveData
    fun deletePost(statusID: String) {
        // The reply goes into the shared postModelResponse, so after this call the holder reflects
        // the delete until the next post action replaces it.
        viewModelScope.launch {
            try {
                setPostModelResponse(apiService.deletePost(statusID))
                Log.i("Delete Response --- ", getPostModelResponse().toString())

                when (getPostModelResponse().info) {
                    "OK" -> reactionsLiveData.postValue(getPostModelResponse())
                    else -> apiError.postValue(getPostModelResponse().message.msg)
                }
            } catch (exception: Exception) {
                Log.i("Delete Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    // Like post - writes result to reactionsLiveData
    fun likePost(statusID: String) {
        // Example: a like answered with info OK posts the response to reactionsLiveData; any other
        // info posts message.msg to apiError; a thrown exception posts its text.
        viewModelScope.launch {
            try {
                setPostModelResponse(apiService.likePost(statusID))
                Log.i("Like Response --- ", getPostModelResponse().toString())

                when (getPostModelResponse().info) {
                    "OK" -> reactionsLiveData.postValue(getPostModelResponse())
                    else -> apiError.postValue(getPostModelResponse().message.msg)
                }
            } catch (exception: Exception) {
                Log.i("Like Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    // Unlike post - writes result to reactionsLiveData
    fun unLikePost(statusID: String) {
        // Mirrors likePost against the unlike endpoint and overwrites the same shared holder.
        viewModelScope.launch {
            try {
                setPostModelResponse(apiService.unLikePost(statusID))
                Log.i("Unlike Response --- ", getPostModelResponse().toString())

                when (getPostModelResponse().info) {
                    "OK" -> reactionsLiveData.postValue(getPostModelResponse())
                    else -> apiError.postValue(getPostModelResponse().message.msg)
                }
            } catch (exception: Exception) {
                Log.i("Unlike Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    // Unpin post - writes result to reactionsLiveData
    fun unPinPost(statusID: String) {
        // Same flow as pinPost. Both write the shared holder, so the last of the two to return is
        // what the holder keeps.
        viewModelScope.launch {
            try {
                setPostModelResponse(apiService.unPinPost(statusID))
                Log.i("Unpin Response --- ", getPostModelResponse().toString())

                when (getPostModelResponse().info) {
                    "OK" -> reactionsLiveData.postValue(getPostModelResponse())
                    else -> apiError.postValue(getPostModelResponse().message.msg)
                }
            } catch (exception: Exception) {
                Log.i("Unpin Exception---", exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * The reply is kept in a local before being stored, but the result is the same as in
     * unPinPost: shared holder, then reactionsLiveData or apiError.
     */
    fun pinPost(statusID: String) {
        viewModelScope.launch {
            try {
                val resp = apiService.pinPost(statusID)
                setPostModelResponse(resp)
                Log.i("Pin Response --- ", getPostModelResponse().toString())
                if (getPostModelResponse().info == "OK") {
                    reactionsLiveData.postValue(getPostModelResponse())
                } else
                    apiError.postValue(getPostModelResponse().message.msg)
            } catch (e: Exception) {
                Log.i("Pin Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * On OK the response is posted to followUnfollowModelLivedata, the same LiveData that
     * followUser feeds. Observers need the response contents to tell a follow from an unfollow.
     */
    fun unfollowUser(id: String) {
        viewModelScope.launch {
            try {
                val unfollow = apiService.unfollowUser(id)
                setFollowUnfollowResponse(unfollow)
                Log.i("UnFollow User Response --- ", getFollowUnfollowResponse().toString())
                if (getFollowUnfollowResponse().info == "OK") {
                    followUnfollowModelLivedata.postValue(getFollowUnfollowResponse())
                } else
                    apiError.postValue(getFollowUnfollowResponse().message.msg)
            } catch (e: Exception) {
                Log.i("UnFollow User Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Writes followUnfollowResponse and, on OK, followUnfollowModelLivedata, the same pair that
     * unfollowUser uses.
     */
    fun followUser(id: String) {
        viewModelScope.launch {
            try {
                val followUser = apiService.followUser(id)
                setFollowUnfollowResponse(followUser)
                Log.i("Follow User Response --- ", getFollowUnfollowResponse().toString())
                if (getFollowUnfollowResponse().info == "OK") {
                    followUnfollowModelLivedata.postValue(getFollowUnfollowResponse())
                } else
                    apiError.postValue(getFollowUnfollowResponse().message.msg)
            } catch (e: Exception) {
                Log.i("Follow User Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Shares followUnfollowResponse with the follow methods, so after this call the holder keeps
     * the unblock reply until the next of those four calls.
     */
    fun unBlockUser(id: String) {
        viewModelScope.launch {
            try {
                val blockUser = apiService.unBlockUser(id)
                setFollowUnfollowResponse(blockUser)
                Log.i("UNBlock User Response --- ", getFollowUnfollowResponse().toString())
                if (getFollowUnfollowResponse().info == "OK") {
                } else
                    apiError.postValue(getFollowUnfollowResponse().message.msg)
            } catch (e: Exception) {
                Log.i("UnFollow User Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Like unBlockUser, this writes the holder shared with followUser and unfollowUser.
     */
    fun blockUser(id: String) {
        viewModelScope.launch {
            try {
                val blockUser = apiService.blockUser(id)
                setFollowUnfollowResponse(blockUser)
                Log.i("Block User Response --- ", getFollowUnfollowResponse().toString())
                if (getFollowUnfollowResponse().info == "OK") {
                } else
                    apiError.postValue(getFollowUnfollowResponse().message.msg)
            } catch (e: Exception) {
                Log.i("Follow User Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }


    /**
     * The request object goes to the API unchanged. On OK the reply goes to
     * userRelationResponseLiveData, which only this method posts to.
     */
    fun getUserRelations(userRelationRequest: UserRelationRequest) {
        viewModelScope.launch {
            try {
                val userRelations = apiService.getUserRelations(userRelationRequest)
                setUserRelationResponse(userRelations)
                Log.i("User Relation Response --- ", getUserRelationResponse().toString())
                if (getUserRelationResponse().info == "OK") {
                    userRelationResponseLiveData.postValue(getUserRelationResponse())
                } else
                    apiError.postValue(getUserRelationResponse().message.msg)
            } catch (e: Exception) {
                Log.i("User Relation Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Assigns postModelResponse directly rather than through setPostModelResponse. It is the same
     * field write, so boosts share the holder with the other post actions.
     */
    fun boostPost(statusID: String) {
        viewModelScope.launch {
            try {
                postModelResponse = apiService.boostPost(statusID)
                Log.i("Boost Response --- ", postModelResponse.toString())
                if (postModelResponse.info == "OK") {
                    reactionsLiveData.postValue(postModelResponse)
                } else {
                    apiError.postValue(postModelResponse.message.msg)
                }
            } catch (e: Exception) {
                Log.i("Boost Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Same flow as boostPost against the unboost endpoint.
     */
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

    /**
     * Same flow as boostPost. The bookmark result reaches observers through reactionsLiveData, not
     * through a bookmark-specific LiveData.
     */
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
     * Fills the holder shared with getFollowingList; see that holder for the consequence of
     * calling both.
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

    /**
     * Same flow as getFollowerList against the following endpoint; both results land in
     * followerFollowingLiveData.
     */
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
     * Shares mutedBlockedListResponse and mutedBlockedLiveData with getBlockedList.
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

    /**
     * Same flow as getMutedList against the blocked endpoint, writing the same holder and
     * LiveData.
     */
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

    /**
     * Same flow as bookmarkPost, through the accessor pair, with the message read into a local
     * before being posted to apiError.
     */
    fun unBookmarkPost(statusID: String) {
        viewModelScope.launch {
            try {
                val response    =  apiService.unBookmarkPost(statusID)
                setPostModelResponse(response)
                Log.i("UnBookmark Response --- " , getPostModelResponse().toString())
                if (getPostModelResponse().info == "OK"){
                    reactionsLiveData.postValue(getPostModelResponse())
                }
                else{
                    val message: Message   =  getPostModelResponse().message
                    apiError.postValue(message.msg)
                }
            }
            catch (exception: Exception){
                Log.i("UnBookmark Exception---" , exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * The message is read as nullable here, so a non-OK reply without a message posts null to
     * apiError. An OK reply goes to postContextLiveData.
     */
    fun getPostContext(statusID: String) {
        viewModelScope.launch {
            try {
                val response    =  apiService.getPostContext(statusID)
                setPostContextResponse(response)
                Log.i("Post Context Response --- " , getPostContextResponse().toString())
                if (getPostContextResponse().info == "OK"){
                    postContextLiveData.postValue(getPostContextResponse())
                }
                else{
                    val message: Message?   =  getPostContextResponse().message
                    apiError.postValue(message?.msg)
                }
            }
            catch (exception: Exception){
                Log.i("Post Context Exception---" , exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * On OK the reply goes to muteUserResponseLiveData, which is private to this class. Other
     * results reach apiError like the rest.
     */
    fun muteUser(userId: String) {
        viewModelScope.launch {
            try {
                val response    =  apiService.muteUser(userId)
                setMuteUserResponse(response)
                Log.i("Mute user Response --- " , getMuteUserResponse().toString())
                if (getMuteUserResponse().info == "OK"){
                    muteUserResponseLiveData.postValue(getMuteUserResponse())
                }
                else{
                    val message: Message   =  getMuteUserResponse().message
                    apiError.postValue(message.msg)
                }
            }
            catch (exception: Exception){
                Log.i("Mute user Exception---" , exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Its argument is passed straight to apiService.unMuteUser. It shares the mute holder, so it
     * replaces muteUser's last response.
     */
    fun unMuteUser(statusID: String) {
        viewModelScope.launch {
            try {
                val response    =  apiService.unMuteUser(statusID)
                setMuteUserResponse(response)
                Log.i("UnMute user Response --- " , getMuteUserResponse().toString())
                if (getMuteUserResponse().info == "OK"){
                    muteUserResponseLiveData.postValue(getMuteUserResponse())
                }
                else{
                    val message: Message   =  getMuteUserResponse().message
                    apiError.postValue(message.msg)
                }
            }
            catch (exception: Exception){
                Log.i("UnMute user Exception---" , exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Runs synchronously with no network call, filtering the cached timeline held by
     * timelinesResponse.
     */
    fun filterData(userID: String) {
        // Example: cached posts by accounts A, B, A with userID A leave only the B post. filter
        // builds a new list that is assigned into the held response, and that same response object
        // is then posted.
        timelinesResponse.data.data  =  timelinesResponse.data.data.filter { it.account.id != userID }.toMutableList()
        publicTimelinesLiveData.postValue(timelinesResponse)
    }

    /**
     * Shares followUnfollowHashtagResponse and followUnfollowHashtagLiveData with unFollowHashtag,
     * so observers get whichever of the two replied last.
     */
    fun followHashtag(hashtag: String) {
        viewModelScope.launch {
            try {
                val response: FollowUnfollowHashtagResponse   =  apiService.followHashtag(hashtag)
                setFollowUnfollowHashtagResponse(response)
                Log.i("Follow Hashtag Response --- " , getFollowUnfollowHashtagResponse().toString())
                if (getFollowUnfollowHashtagResponse().info == "OK"){
                    followUnfollowHashtagLiveData.postValue(getFollowUnfollowHashtagResponse())
                }
                else{
                    val message: MessageData   =  getFollowUnfollowHashtagResponse().message
                    apiError.postValue(message.msg)
                }
            }
            catch (exception: Exception){
                Log.i("Follow Hashtag Response --- " , exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Mirrors followHashtag against the unfollow endpoint, writing the same holder and LiveData.
     */
    fun unFollowHashtag(hashtag: String) {
        viewModelScope.launch {
            try {
                val response: FollowUnfollowHashtagResponse   =  apiService.unFollowHashtag(hashtag)
                setFollowUnfollowHashtagResponse(response)
                Log.i("UnFollow Hashtag Response --- " , getFollowUnfollowHashtagResponse().toString())
                if (getFollowUnfollowHashtagResponse().info == "OK"){
                    followUnfollowHashtagLiveData.postValue(getFollowUnfollowHashtagResponse())
                }
                else{
                    val message: MessageData   =  getFollowUnfollowHashtagResponse().message
                    apiError.postValue(message.msg)
                }
            }
            catch (exception: Exception){
                Log.i("UnFollow Hashtag Response --- " , exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /*---------------------------------------------------------------------------------------------
                                           Api Calling
    ---------------------------------------------------------------------------------------------*/
    fun getFollowedHashtag() {
        // Stores the reply in _followedHashtagResponse, separate from the trending holder of the
        // same type, so followed and trending lists never overwrite each other.
        viewModelScope.launch {
            try {
                val response = apiService.getFollowedHashtag()
                setFollowedHashtagResponse(response)
                Log.i("Followed Hashtag Response --- ", getFollowedHashtagResponse().toString())
                if (getFollowedHashtagResponse().info == "OK") {
                    followedHashtagResponseLiveData.postValue(getFollowedHashtagResponse())
                } else {
                    apiError.postValue(getFollowedHashtagResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("Followed Hashtag Response --- ", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Uses _hashtagDetailResponse, which is a holder separate from the follow and unfollow one
     * even though both have type FollowUnfollowHashtagResponse. The reply is posted to
     * hashtagDetailResponseLiveData.
     */
    fun getHashtagDetail(hashtag: String) {
        viewModelScope.launch {
            try {
                val response = apiService.getHashTagDetails(hashtag)
                setHashtagDetailResponse(response)
                Log.i("HashtagDetail Response --- ", getHashtagDetailResponse().toString())
                if (getHashtagDetailResponse().info == "OK") {
                    hashtagDetailResponseLiveData.postValue(getHashtagDetailResponse())
                } else {
                    apiError.postValue(getHashtagDetailResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("UnBoost Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /*---- Trending Functions ----*/
    fun getTrendingHashtag() {
        // Same response type as the followed hashtags but a separate holder and LiveData, so
        // trending and followed lists can load side by side.
        viewModelScope.launch {
            try {
                val response = apiService.getTrendingHashtag()
                setTrendingHashtagResponse(response)
                Log.i(
                    "TrendingHashtag Response --- ", getTrendingHashtagResponse().toString()
                )
                if (getTrendingHashtagResponse().info == "OK") {
                    trendingHashtagResponseLiveData.postValue(getTrendingHashtagResponse())
                } else {
                    apiError.postValue(getTrendingHashtagResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("TrendingHashtag Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * The response is only logged. No LiveData receives it, and only exceptions reach
     * apiError.
     */
    fun getTrendingPosts() {
        viewModelScope.launch {
            try {
                val response = apiService.getTrendingPosts()
                Log.i("TrendingPosts Response --- ", response.toString())
            } catch (e: Exception) {
                Log.i("TrendingPosts Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Behaves like getTrendingPosts: the reply is not stored, and its info is not checked.
     */
    fun getTrendingPeople() {
        viewModelScope.launch {
            try {
                val response = apiService.getTrendingPeople()
                Log.i("TrendingPeople Response --- ", response.toString())
            } catch (e: Exception) {
                Log.i("TrendingPeople Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Writes _trendingNewsResponse through its setter. On OK the reply goes to
     * trendingNewsResponseLiveData.
     */
    fun getTrendingNews() {
        viewModelScope.launch {
            try {
                val response = apiService.getTrendingNews()
                setTrendingNewsResponse(response)
                Log.i(
                    "TrendingNews Response --- ", getTrendingNewsResponse().toString()
                )
                if (getTrendingNewsResponse().info == "OK") {
                    trendingNewsResponseLiveData.postValue(getTrendingNewsResponse())
                } else {
                    apiError.postValue(getTrendingNewsResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("TrendingNews Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * The search text goes to searchData unchanged. On OK the reply goes to
     * searchResponseLiveData; searchHashAccount uses a different holder and LiveData.
     */
    fun socialGlobalSearch(searchText: String) {
        viewModelScope.launch {
            try {
                val response = apiService.searchData(searchText)
                setGlobalSearchResponse(response)
                Log.i("globalSearch  Response --- ", getGlobalSearchResponse().toString())
                if (getGlobalSearchResponse().info == "OK") {
                    searchResponseLiveData.postValue(getGlobalSearchResponse())
                } else {
                    apiError.postValue(getGlobalSearchResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("globalSearch  Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /*---------------------------------------------------------------------------------------------
                                           Getters & Setters
    ---------------------------------------------------------------------------------------------*/
    private fun getFollowedHashtagResponse(): FollowedHashtagResponse {
        // These getters and setters only read and replace the underscore fields; they copy nothing
        // and check nothing.
        return _followedHashtagResponse
    }

    private fun setFollowedHashtagResponse(response: FollowedHashtagResponse) {
        _followedHashtagResponse = response
    }

    private fun getTrendingHashtagResponse(): FollowedHashtagResponse {
        return _trendingHashtagResponse
    }

    private fun setTrendingHashtagResponse(response: FollowedHashtagResponse) {
        _trendingHashtagResponse = response
    }

    private fun getTrendingNewsResponse(): NewsResponse {
        return _trendingNewsResponse
    }

    private fun setTrendingNewsResponse(response: NewsResponse) {
        _trendingNewsResponse = response
    }

    private fun getHashtagDetailResponse(): FollowUnfollowHashtagResponse {
        return _hashtagDetailResponse
    }

    private fun setHashtagDetailResponse(response: FollowUnfollowHashtagResponse) {
        _hashtagDetailResponse = response
    }

    private fun getGlobalSearchResponse(): SearchResponse {
        return _globalSearchResponse
    }

    private fun setGlobalSearchResponse(response: SearchResponse) {
        _globalSearchResponse = response
    }

    /**
     * Kept apart from socialGlobalSearch with its own holder and LiveData, so the two searches can
     * run without replacing each other's results. type goes to the API as given.
     */
    fun searchHashAccount(searchText: String, type: String) {
        viewModelScope.launch {
            try {
                searchHashAccountResponse = apiService.searchHashAccount(searchText, type)
                Log.i("searchHashAccount  Response --- ", searchHashAccountResponse.toString())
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
     * Besides reaching pinnedTimelinesLiveData on OK, the holder written here is the one
     * getExcludeRepliesTimelines checks. It is set even when info is not OK.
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

    /**
     * Writes only its own holder and LiveData; it has no link to the pinned holder or to the merge
     * in getExcludeRepliesTimelines.
     */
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

    /**
     * Passes false and then true as the two flags after userId, and writes only
     * onlyRepliesUserTimeLineResponse and its LiveData.
     */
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

                // The check reads the pinned holder, which getPinnedTimelines fills whether or not
                // its info was OK.
                if (!pinnedUserTimeLineResponse.data.data.isEmpty()) {
                    // Pinned posts go ahead of the fetched timeline
                    var combineDataList =
                        androidx.compose.runtime.mutableStateListOf<com.community.models.response.InternalData>()

                    // The pinned posts copied here come from the LiveData's current value, not
                    // from the holder. postValue applies later on the main thread and only for OK
                    // replies, so while the value is still null no pinned posts are added.
                    pinnedTimelinesLiveData.value?.data?.data?.let {
                        combineDataList.addAll(it)
                    }
                    // Pinned posts go first, then the fetched ones, with no de-duplication.
                    // Example: pinned [p1, p2] and fetched [e1, p1] give [p1, p2, e1, p1].
                    combineDataList.addAll(
                        excludeReplyUserTimeLineResponse.data.data

                    )
                    // The merged list replaces the reply's own list, so the holder and the posted
                    // response both carry the pinned posts.
                    excludeReplyUserTimeLineResponse.data.data = combineDataList

                    Log.i("excludeReplyUserTimeLineResponse Response --- ", excludeReplyUserTimeLineResponse.toString())
                    // The merge runs before the info check, so a non-OK reply is also altered
                    // before its message goes to apiError.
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

    /**
     * On OK the reply goes into the shared SocialSingleton dataHelper, not to profilesLiveData.
     * The helper is read, its profiles are replaced and it is assigned back to the singleton.
     */
    private fun getUserProfiles() {
        viewModelScope.launch {
            try {
                setProfilesResponse(apiService.getUserProfiles())
                Log.i("Profiles Response --- ", getProfilesResponse().toString())
                if (getProfilesResponse().info == "OK") {
                    val dataHelper = SocialSingleton.instance.dataHelper
                    val aliases = getProfilesResponse()
                    dataHelper.profiles = aliases
                    SocialSingleton.instance.dataHelper = dataHelper
                } else {
                    apiError.postValue(getProfilesResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("Profiles == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }

    /**
     * Stores each post once, keyed by internalData.id. If a row with that id exists the call
     * changes nothing, so a newer copy of the same post does not replace the stored Gson JSON or
     * its time in milliseconds.
     */
    fun insertPosts(internalData: InternalData) {
        viewModelScope.launch {
            val existingPost = repository.checkIfPostExists(internalData.id)
            println("internalData--------$internalData")
            val value: String = Gson().toJson(internalData)
            if (existingPost == null) {
                repository.insertPosts(
                    PostsEntity(
                        internalData.id,
                        value,
                        System.currentTimeMillis(),
                    ),
                )
            }
        }
    }

    /**
     * Assigned after the init block has run, because initializers run in declaration order and
     * this one comes below init.
     */
    private var savedPostsJob: Job? = null

    /**
     * Cancelling the previous job keeps one collector of saved posts at a time. collectLatest
     * cancels savedPosts for an older list when a newer one arrives. The collection runs on
     * Dispatchers.IO, so savedPosts is called off the main thread.
     */
    private fun getSavedPosts() {
        savedPostsJob?.cancel()
        savedPostsJob = viewModelScope.launch(Dispatchers.IO) {
            repository.getSavedPosts().collectLatest {
                savedPosts(it)
            }
        }
    }

    /**
     * Returns the launched Job, so a caller can wait for or cancel the deletion.
     */
    fun deleteAllPost() = viewModelScope.launch(Dispatchers.IO) {
        repository.deleteAllPosts()
    }

    /**
     * Runs on Dispatchers.IO and returns nothing, so callers cannot tell when the row is gone.
     */
    fun deletePostAfterUpload(postId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deletePostAfterUpload(postId)
        }
    }

    /**
     * Called only from init. Its collector is not stored and lasts until viewModelScope is
     * cancelled, and collectLatest drops an unfinished savedPostsToUpload when a newer list
     * arrives.
     */
    private fun getSavedPostToUpload() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAllPostsToUpload().collectLatest {
                savedPostsToUpload(it)
            }
        }
    }

    /**
     * The parameter appViewModel shadows the private field of the same name, so the countries go
     * to the caller's SocialViewModel, not to the instance this class built.
     */
    fun getCountriesList(appViewModel: SocialViewModel) {
        // Created on the caller's thread and filled only after the request returns OK, so it stays
        // empty on any failure. Each call builds a fresh list.
        val filteredCountries = mutableStateListOf<CountriesData>()
        viewModelScope.launch {
            try {
                setCountriesResponse(apiService.getCountriesList())
                Log.i("Countries Response --- ", getCountriesResponse().toString())
                if (getCountriesResponse().info == "OK") {
                    // Each country gets flagIcon set from its iso2 code in place, then is added to
                    // the list. countriesLiveData later receives the response whose items already
                    // carry their flags.
                    val iterator = getCountriesResponse().data.iterator()
                    while (iterator.hasNext()) {
                        val countriesData = iterator.next()
                        countriesData.flagIcon = Utils.Factory.getFlagEmoji(countriesData.iso2)
                        filteredCountries.add(countriesData)
                    }
                    println("filteredCountries ---- $filteredCountries")
                    // The list goes first to SocialSingleton and the passed SocialViewModel, and
                    // only then is countriesLiveData posted, so the shared copies exist by the
                    // time observers hear of the response.
                    SocialSingleton.instance.filteredCountries = filteredCountries
                    appViewModel.updateCountriesResponse(filteredCountries)
                    countriesLiveData.postValue(getCountriesResponse())
                } else {
                    apiError.postValue(getCountriesResponse().message.msg)
                }
            } catch (e: Exception) {
                Log.i("Countries == Exception---", e.toString())
                apiError.postValue(e.toString())
            }
        }
    }
}
