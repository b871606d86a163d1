/*
 * Declares the backend's HTTP endpoints as path constants plus one Retrofit interface that binds
 * each call to a verb, a path and its parameters. Retrofit builds the implementation at runtime.
 * Callers invoke the suspend methods from coroutines and receive the parsed body, while
 * updateProfile and uploadData return a Call that the caller must execute or enqueue. Several
 * constants share a path and differ only by verb, so a toggle goes PUT then DELETE to the same
 * URL. Brace placeholders are filled from @Path arguments whose names must match exactly, case
 * included, as {Id} and {id} both occur.
 */
package com.community.api

import com.community.models.request.CreatePostRequest
import com.community.models.request.HashtagRequest
import com.community.models.request.RegisterRequest
import com.community.models.request.UpdatePostRequest
import com.community.models.request.UserRelationRequest
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.CheckUsernameResponse
import com.community.models.response.CountriesResponse
import com.community.models.response.CreatePostResponse
import com.community.models.response.CreateUsernameResponse
import com.community.models.response.FollowUnfollowHashtagResponse
import com.community.models.response.FollowUnfollowModelResponse
import com.community.models.response.FollowedHashtagResponse
import com.community.models.response.FollowerFollowingListResponse
import com.community.models.response.MutedBlockedUsersResponse
import com.community.models.response.NewsResponse
import com.community.models.response.PersonalProfilesResponse
import com.community.models.response.PostContextResponse
import com.community.models.response.PostModelResponse
import com.community.models.response.ProfilesResponse
import com.community.models.response.SearchResponse
import com.community.models.response.TimelineResponse
import com.community.models.response.TradingAccountsResponse
import com.community.models.response.UploadMediaResponse
import com.community.models.response.UserDetailsResponse
import com.community.models.response.UserProfileResponse
import com.community.models.response.UserRelationResponse
import com.community.models.response.register.RegisterResponse
import com.community.models.response.zulu_response.ZuluLeaderDataResponse
import com.google.gson.JsonObject

import okhttp3.RequestBody


import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths without a leading slash resolve against the Retrofit base URL. The four that start with
 * one (checkUsername, socialAccount, userProfile, zulu_googleRegister) resolve from the host root
 * and drop any path segment the base URL carries.
 */
const val blockUser = "social/users/{Id}/block"
const val blockedList = "social/users/blocked"
const val bookmarkPost = "social/status/{statusId}/bookmark"
const val boostPost = "social/status/{statusId}/repost"
const val checkUsername = "/social/check/username"
const val createPost = "social/status/create"
const val deletePost = "social/status/{statusId}/delete"
const val followHashtag = "social/hashtags/{hashtag}/follow"
const val followUser = "social/users/{Id}/follow"
const val followerList = "social/users/{Id}/followers"
const val followingList = "social/users/{Id}/following"
const val getAllTradingAccounts = "trader/{id}/accounts"
const val getCountriesList = "config/country/list"
const val getFollowedHashtag = "social/hashtags/following"
const val getHashtagDetail = "social/hashtags/{hashtag}/stats"
const val getPostContext = "social/status/{statusId}/get/context"
const val getProLeaderList = "trader/leaders/lists"
const val getPublicTimeline = "social/get/public-timeline"
const val getUserBookmarkedTimeline = "social/status/bookmark"
const val getUserDetails = "users/get/user_id/{Id}"
const val getUserHashtagTimeline = "social/get/hashtag-timeline"
const val getUserHomeTimeline = "social/get/home-timeline"
const val getUserLikedTimeline = "social/status/like"
const val getUserLiveTimeline = "social/get/timeline"
const val getUserPinnedTimeline = "social/users/{id}/posts"
const val likePost = "social/status/{statusId}/like"
const val mediaUpload = "social/media/upload"
const val muteUser = "social/users/{Id}/mute"
const val mutedList = "social/users/muted"
const val otp = "api/verify/otp/lead"
const val pinUnPinStatus = "social/status/{statusId}/pin"
const val socialAccount = "/social/account"
const val socialGlobalSearch = "social/search"
const val stopCopyLeader = "trader/follower"
const val trendingHashtag = "social/trends/hashtags"
const val trendingNews = "social/trends/links"
const val trendingPeople = "social/trends/suggested-users"
const val trendingPosts = "social/trends/posts"
const val unBookmarkPost = "social/status/{statusId}/bookmark"
const val unBoostPost = "social/status/{statusId}/repost"
const val unFollowHashtag = "social/hashtags/{hashtag}/unfollow"
const val unLikePost = "social/status/{statusId}/like"
const val unMuteUser = "social/users/{Id}/unmute"
const val unblockUser = "social/users/{Id}/unblock"
const val unfollowUser = "social/users/{Id}/unfollow"
const val updatePost = "social/status/update"
const val updatedProfile = "users/update/user-profile"
const val userPersonalProfile = "social/users/{Id}/profile"
const val userProfile = "/get/fresh/user/data"
const val userProfiles = "users/system/profiles"
const val userRelations = "social/users/relationship"
const val zulu_googleRegister = "/auth/google/onetap"

/**
 * Suspend methods with a plain return type hand back the converted body and throw an HTTP
 * exception on a non-2xx status, as Retrofit does, so callers catch errors rather than reading a
 * status code.
 */
interface SocialApiService {

    /**
     * POST with no request body to a root-relative path.
     */
    @POST(userProfile)
    suspend fun fetchUserProfile(): UserProfileResponse

    /**
     * The caller passes the whole URL, absolute or relative to the base URL, so this endpoint is
     * chosen outside this interface; getZuluLeaders follows the same pattern.
     */
    @POST
    suspend fun fetchAccountBalance(@Url url: String): AccountBalanceResponse

    @GET(getAllTradingAccounts)
    suspend fun getAllTradingAccounts(@Path("id") id: String): TradingAccountsResponse

    @GET(getCountriesList)
    suspend fun getCountriesList(): CountriesResponse

    @GET
    suspend fun getZuluLeaders(@Url url: String): ZuluLeaderDataResponse

    @POST(socialAccount)
    @FormUrlEncoded
    suspend fun createUsername(@Field("username") username: String): CreateUsernameResponse


    /**
     * Returns an unexecuted Call, unlike most methods here. The content type comes from the
     * RequestBody the caller builds, and the reply stays an untyped Gson tree.
     */
    @Headers("Accept: application/json")
    @POST(updatedProfile)
    fun updateProfile(
        @Body body: RequestBody,
    ): Call<JsonObject>

    /**
     * The const is concatenated at compile time, so username trader1 requests
     * /social/check/username/trader1 from the host root.
     */
    @GET("$checkUsername/{username}")
    suspend fun checkUsername(@Path("username") username: String): CheckUsernameResponse


    /**
     * Following and follower lists share the {Id} placeholder and response type, differ only in
     * path, and send no paging parameters.
     */
    @GET(followingList)
    suspend fun getFollowingList(@Path("Id") userId: String): FollowerFollowingListResponse


    @GET(followerList)
    suspend fun getFollowerList(@Path("Id") userId: String): FollowerFollowingListResponse


    /**
     * Empty-string defaults are still sent, because Retrofit skips only null query values. With
     * limit 20 alone the query is limit=20&since_id=&max_id=&min_id=, in parameter order. The
     * Kotlin parameter named id fills max_id.
     */
    @GET(getUserHomeTimeline)
    suspend fun getUserHomeTimeline(
        @Query("limit") limit: Int,
        @Query("since_id") sinceId: String = "",
        @Query("max_id") id: String = "",
        @Query("min_id") minId: String = ""
    ): TimelineResponse

    /**
     * Four methods hit social/users/{id}/posts and differ only in which boolean flags go in the
     * query, each returning the same TimelineResponse shape.
     */
    @GET(getUserPinnedTimeline)
    suspend fun getUserPinnedTimelines(
        @Path("id") userId: String,
        @Query("pinned") pinned: Boolean
    ): TimelineResponse

    @GET(getUserPinnedTimeline)
    suspend fun getUserOnlyMediaTimelines(
        @Path("id") userId: String,
        @Query("only_media") onlyMedia: Boolean
    ): TimelineResponse

    @GET(getUserPinnedTimeline)
    suspend fun getUserExcludeReplyTimelines(
        @Path("id") userId: String,
        @Query("exclude_replies") excludeReplies: Boolean
    ): TimelineResponse

    /**
     * Both flags are sent with whatever values the caller passes; nothing here fixes their
     * combination.
     */
    @GET(getUserPinnedTimeline)
    suspend fun getUserOnlyRepliesTimelines(
        @Path("id") userId: String,
        @Query("exclude_replies") excludeReplies: Boolean,
        @Query("exclude_reblogs") excludeReblogs: Boolean
    ): TimelineResponse

    /**
     * Same paging parameters and empty-string behaviour as getUserHomeTimeline, on a different
     * path.
     */
    @GET(getUserLiveTimeline)
    suspend fun getUserLiveTimeline(
        @Query("limit") limit: Int,
        @Query("since_id") sinceId: String = "",
        @Query("max_id") id: String = "",
        @Query("min_id") minId: String = ""
    ): TimelineResponse


    /**
     * Each pair below toggles one flag on a status by verb alone: PUT sets it and DELETE clears it
     * on the identical path. For example, likePost and unLikePost both target
     * social/status/{statusId}/like.
     */
    @PUT(boostPost)
    suspend fun boostPost(@Path("statusId") statusID: String): PostModelResponse

    @DELETE(unBoostPost)
    suspend fun unBoostPost(@Path("statusId") statusID: String): PostModelResponse

    @PUT(bookmarkPost)
    suspend fun bookmarkPost(@Path("statusId") statusID: String): PostModelResponse

    @DELETE(unBookmarkPost)
    suspend fun unBookmarkPost(@Path("statusId") statusID: String): PostModelResponse

    @PUT(likePost)
    suspend fun likePost(@Path("statusId") statusID: String): PostModelResponse

    @DELETE(unLikePost)
    suspend fun unLikePost(@Path("statusId") statusID: String): PostModelResponse


    /**
     * Pinning uses the same PUT/DELETE split on one path, returning the updated post.
     */
    @PUT(pinUnPinStatus)
    suspend fun pinPost(@Path("statusId") statusID: String): PostModelResponse

    @DELETE(pinUnPinStatus)
    suspend fun unPinPost(@Path("statusId") statusID: String): PostModelResponse


    /**
     * Relationships are read with a POST whose UserRelationRequest body is serialized by the
     * configured converter.
     */
    @POST(userRelations)
    suspend fun getUserRelations(@Body userRelationRequest: UserRelationRequest): UserRelationResponse

    /**
     * User actions, unlike the status toggles, use a separate path per direction. Follow, mute and
     * block are POSTs, and their reversals are DELETEs to distinct unfollow, unmute and unblock
     * paths.
     */
    @DELETE(unfollowUser)
    suspend fun unfollowUser(@Path("Id") userId: String): FollowUnfollowModelResponse

    @POST(muteUser)
    suspend fun muteUser(@Path("Id") userId: String): FollowUnfollowModelResponse

    @DELETE(unMuteUser)
    suspend fun unMuteUser(@Path("Id") userId: String): FollowUnfollowModelResponse

    @POST(blockUser)
    suspend fun blockUser(@Path("Id") userId: String): FollowUnfollowModelResponse

    @DELETE(unblockUser)
    suspend fun unBlockUser(@Path("Id") userId: String): FollowUnfollowModelResponse

    @POST(followUser)
    suspend fun followUser(@Path("Id") userId: String): FollowUnfollowModelResponse

    /**
     * Muted and blocked lists take no parameters and share one response type.
     */
    @GET(mutedList)
    suspend fun getMutedList(): MutedBlockedUsersResponse

    @GET(blockedList)
    suspend fun getBlockedList(): MutedBlockedUsersResponse


    @GET(userProfiles)
    suspend fun getUserProfiles(): ProfilesResponse

    @GET(getUserDetails)
    suspend fun getUserDetails(@Path("Id") userId: String): UserDetailsResponse

    @GET(userPersonalProfile)
    suspend fun getUserPersonalProfile(@Path("Id") id: String): PersonalProfilesResponse

    /**
     * Both search methods use the same path. searchHashAccount adds a caller-supplied type value
     * to the query.
     */
    @GET(socialGlobalSearch)
    suspend fun searchData(@Query("query") query: String): SearchResponse

    @GET(socialGlobalSearch)
    suspend fun searchHashAccount(
        @Query("query") query: String,
        @Query("type") type: String
    ): SearchResponse

    /**
     * Like updateProfile, this returns a Call to execute or enqueue, and sends the caller's
     * RequestBody unchanged with an Accept header requesting JSON.
     */
    @Headers("Accept: application/json")
    @POST(mediaUpload)
    fun uploadData(
        @Body body: RequestBody,
    ): Call<UploadMediaResponse>


    @POST(createPost)
    suspend fun createPost(@Body createPostRequest: CreatePostRequest): CreatePostResponse


    /**
     * Public timeline takes no paging parameters, so each call returns whatever page the server
     * defaults to.
     */
    @GET(getPublicTimeline)
    suspend fun getPublicTimeline(): TimelineResponse

    /**
     * Same paging query as the home timeline, but the limit comes from perPage and max_id from the
     * parameter named user.
     */
    @GET(getUserBookmarkedTimeline)
    suspend fun getUserBookmarkedTimeline(
        @Query("limit") perPage: Int,
        @Query("since_id") sinceId: String = "",
        @Query("max_id") user: String = "",
        @Query("min_id") minId: String = ""
    ): TimelineResponse

    @GET(getUserLikedTimeline)
    suspend fun getUserLikedTimeline(
        @Query("limit") limit: Int,
        @Query("since_id") sinceId: String = "",
        @Query("max_id") id: String = "",
        @Query("min_id") minId: String = ""
    ): TimelineResponse


    /**
     * Updating sends the status inside the UpdatePostRequest body rather than in the path, and
     * reuses the create response type.
     */
    @PUT(updatePost)
    suspend fun updatePost(@Body updatePostRequest: UpdatePostRequest): CreatePostResponse

    /**
     * Deletion is a DELETE on a delete-specific path and returns the post model.
     */
    @DELETE(deletePost)
    suspend fun deletePost(@Path("statusId") statusID: String): PostModelResponse

    @GET(getPostContext)
    suspend fun getPostContext(@Path("statusId") statusID: String): PostContextResponse


    @GET(trendingNews)
    suspend fun getTrendingNews(): NewsResponse


    /**
     * Returned as a raw JsonObject, so callers parse fields themselves; getTrendingPeople does the
     * same.
     */
    @GET(trendingPosts)
    suspend fun getTrendingPosts(): JsonObject

    @GET(getFollowedHashtag)
    suspend fun getFollowedHashtag(): FollowedHashtagResponse

    @GET(trendingHashtag)
    suspend fun getTrendingHashtag(): FollowedHashtagResponse

    /**
     * The hashtag text fills the path segment and is URL-encoded by Retrofit.
     */
    @GET(getHashtagDetail)
    suspend fun getHashTagDetails(@Path("hashtag") hashtag: String): FollowUnfollowHashtagResponse

    /**
     * This timeline is fetched with a POST carrying a HashtagRequest body instead of query
     * parameters.
     */
    @POST(getUserHashtagTimeline)
    suspend fun getUserHashtagTimeline(@Body hashtagRequest: HashtagRequest): TimelineResponse

    /**
     * Following a hashtag is a POST and unfollowing a DELETE, each on its own path.
     */
    @POST(followHashtag)
    suspend fun followHashtag(@Path("hashtag") hashtag: String): FollowUnfollowHashtagResponse

    @DELETE(unFollowHashtag)
    suspend fun unFollowHashtag(@Path("hashtag") hashtag: String): FollowUnfollowHashtagResponse

    @GET(trendingPeople)
    suspend fun getTrendingPeople(): JsonObject

    /**
     * Root-relative POST that serializes the RegisterRequest, held in a parameter named token, as
     * the JSON body.
     */
    @POST(zulu_googleRegister)
    suspend fun register(@Body token: RegisterRequest): RegisterResponse

}
