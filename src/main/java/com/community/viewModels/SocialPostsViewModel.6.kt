package com.community.viewModels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.community.api.SocialApiService
import com.community.models.response.FollowUnfollowHashtagResponse
import com.community.models.response.FollowUnfollowModelResponse
import com.community.models.response.Message
import com.community.models.response.MessageData
import com.community.models.response.PostModelResponse
import com.community.models.response.TimelineResponse
import kotlinx.coroutines.launch

// This file shows part 6 of 9 of the SocialPostsViewModel class. This part holds the
// coroutine calls that unbookmark posts, load post context, mute users, follow hashtags
// and filter the timeline.
// Members used here but declared in other parts:
//   private fun getPostContextResponse(): PostContextResponse
//   private fun setPostContextResponse(response: PostContextResponse)
//   private fun getMuteUserResponse(): FollowUnfollowModelResponse
//   private fun setMuteUserResponse(response: FollowUnfollowModelResponse)
//   private fun getFollowUnfollowHashtagResponse(): FollowUnfollowHashtagResponse
//   private fun setFollowUnfollowHashtagResponse(response: FollowUnfollowHashtagResponse)
//   fun getTimelinesResponse(): TimelineResponse
//   private fun getPostModelResponse(): PostModelResponse
//   private fun setPostModelResponse(response: PostModelResponse)
//   val postContextLiveData: MutableLiveData<PostContextResponse>
//   val followUnfollowHashtagLiveData: MutableLiveData<FollowUnfollowHashtagResponse>
//   val apiError: MutableLiveData<String>
class SocialPostsViewModel(private val apiService: SocialApiService) : ViewModel() {

    private val publicTimelinesLiveData    = MutableLiveData<TimelineResponse>()
    private val reactionsLiveData    = MutableLiveData<PostModelResponse>()
    private val muteUserResponseLiveData    = MutableLiveData<FollowUnfollowModelResponse>()

    /**
     * Stores the response before checking it, so a failed reply still replaces the cached post
     * model. Only an info of exactly "OK" counts as success; anything else, including null, is
     * sent to apiError.
     */
    fun unBookmarkPost(statusID: String) {
        viewModelScope.launch {
            try {
                val response    =  apiService.unBookmarkPost(statusID)
                setPostModelResponse(response)
                Log.i("UnBookmark Response --- " , getPostModelResponse().toString())
                if (getPostModelResponse().info == "OK"){
                    // postValue delivers on the main thread later, so observers see the value
                    // after this coroutine moves on.
                    reactionsLiveData.postValue(getPostModelResponse())
                }
                else{
                    val message: Message   =  getPostModelResponse().message
                    apiError.postValue(message.msg)
                }
            }
            catch (exception: Exception){
                // Any exception from the call, network or parsing, is shown to the user as its
                // toString() text.
                Log.i("UnBookmark Exception---" , exception.toString())
                apiError.postValue(exception.toString())
            }
        }
    }

    /**
     * Same store, check and report flow as unBookmarkPost, but publishes to postContextLiveData.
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
                    // The message is nullable here, so apiError can receive null when a failed
                    // reply has no message.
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
     * Mute and unmute both post to muteUserResponseLiveData, so observers cannot tell which call
     * produced a value except from its content.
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
     * getTimelinesResponse().
     */
    fun filterData(userID: String) {
        // Replaces the cached list with a filtered copy, so the removal stays in place for later
        // reads of the cache. For example, 5 posts with 2 from userID leave 3. An unmatched id
        // keeps every post.
        getTimelinesResponse().data.data  =  getTimelinesResponse().data.data.filter { it.account.id != userID }.toMutableList()
        // Posts the same cached response object again, not a new one.
        publicTimelinesLiveData.postValue(getTimelinesResponse())
    }

    /**
     * Follow and unfollow share followUnfollowHashtagLiveData and the same cached response. Their
     * error message is a MessageData, not a Message.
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

}
