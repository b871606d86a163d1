package com.community.viewModels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.community.api.SocialApiService
import com.community.models.request.UserRelationRequest
import com.community.models.response.FollowUnfollowModelResponse
import com.community.models.response.PostModelResponse
import com.community.models.response.UserRelationResponse
import kotlinx.coroutines.launch

/**
 * Each request runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Results
 * reach observers only through LiveData.
 */
class SocialPostsViewModel(private val apiService: SocialApiService) : ViewModel() {
    private val reactionsLiveData = MutableLiveData<PostModelResponse>()

    fun pinPost(statusID: String) {
        viewModelScope.launch {
            try {
                val resp = apiService.pinPost(statusID)
                setPostModelResponse(resp)
                Log.i("Pin Response --- ", getPostModelResponse().toString())
                // Success means info is exactly "OK", and the match is case-sensitive. Any other
                // value sends message.msg to the error stream instead.
                if (getPostModelResponse().info == "OK") {
                    // postValue can be called from any thread. If several posts happen before the
                    // main thread runs, only the last one is delivered.
                    reactionsLiveData.postValue(getPostModelResponse())
                } else
                    getApiError().postValue(getPostModelResponse().message.msg)
            } catch (e: Exception) {
                Log.i("Pin Exception---", e.toString())
                // Thrown failures post the exception text, so the error stream carries both server
                // messages and exception strings.
                getApiError().postValue(e.toString())
            }
        }
    }

    fun unfollowUser(id: String) {
        viewModelScope.launch {
            try {
                val unfollow = apiService.unfollowUser(id)
                // The result is stored before the check so the getters below read this call's
                // response. Follow, unfollow, block and unblock all share this one slot, so the
                // call that finishes last overwrites the others.
                setFollowUnfollowResponse(unfollow)
                Log.i("UnFollow User Response --- ", getFollowUnfollowResponse().toString())
                if (getFollowUnfollowResponse().info == "OK") {
                    // Follow and unfollow post to the same LiveData, so observers can't tell from
                    // the channel alone which action produced the value.
                    getFollowUnfollowModelLivedata().postValue(getFollowUnfollowResponse())
                } else
                    getApiError().postValue(getFollowUnfollowResponse().message.msg)
            } catch (e: Exception) {
                Log.i("UnFollow User Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }

    fun followUser(id: String) {
        viewModelScope.launch {
            try {
                val followUser = apiService.followUser(id)
                setFollowUnfollowResponse(followUser)
                Log.i("Follow User Response --- ", getFollowUnfollowResponse().toString())
                if (getFollowUnfollowResponse().info == "OK") {
                    getFollowUnfollowModelLivedata().postValue(getFollowUnfollowResponse())
                } else
                    getApiError().postValue(getFollowUnfollowResponse().message.msg)
            } catch (e: Exception) {
                Log.i("Follow User Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }

    fun unBlockUser(id: String) {
        viewModelScope.launch {
            try {
                val blockUser = apiService.unBlockUser(id)
                setFollowUnfollowResponse(blockUser)
                Log.i("UNBlock User Response --- ", getFollowUnfollowResponse().toString())
                if (getFollowUnfollowResponse().info == "OK") {
                } else
                    getApiError().postValue(getFollowUnfollowResponse().message.msg)
            } catch (e: Exception) {
                Log.i("UnFollow User Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }

    fun blockUser(id: String) {
        viewModelScope.launch {
            try {
                val blockUser = apiService.blockUser(id)
                setFollowUnfollowResponse(blockUser)
                Log.i("Block User Response --- ", getFollowUnfollowResponse().toString())
                if (getFollowUnfollowResponse().info == "OK") {
                } else
                    getApiError().postValue(getFollowUnfollowResponse().message.msg)
            } catch (e: Exception) {
                Log.i("Follow User Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }


    fun getUserRelations(userRelationRequest: UserRelationRequest) {
        viewModelScope.launch {
            try {
                val userRelations = apiService.getUserRelations(userRelationRequest)
                setUserRelationResponse(userRelations)
                Log.i("User Relation Response --- ", getUserRelationResponse().toString())
                if (getUserRelationResponse().info == "OK") {
                    getUserRelationResponseLiveData().postValue(getUserRelationResponse())
                } else
                    getApiError().postValue(getUserRelationResponse().message.msg)
            } catch (e: Exception) {
                Log.i("User Relation Exception---", e.toString())
                getApiError().postValue(e.toString())
            }
        }
    }

}
