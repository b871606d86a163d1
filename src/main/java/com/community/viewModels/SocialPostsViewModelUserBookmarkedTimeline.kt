/*
 * Loads a user's bookmarked timeline into the shared timeline state. With isPage true, a non-empty
 * response is appended after the currently published items and an empty one marks the end.
 * Otherwise the response replaces the timeline when info is "OK", else its message goes to
 * apiError.
 */
package com.community.viewModels

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import com.community.models.response.InternalData

internal suspend fun SocialPostsViewModel.userBookmarkedTimeline(isPage: Boolean, limit: Int, id: String) {
    try {
        if (isPage) {
            // Both branches send the same request, passing only perPage and user.
            timelinesResponse = apiService.getUserBookmarkedTimeline(
                perPage = limit,
                user = id
            )
            if (timelinesResponse.data.data.isNotEmpty()) {
                println("publicTimelinesLiveData.value ${publicTimelinesLiveData.value?.data?.data?.size}")
                val updatedList = mutableStateListOf<InternalData>()

                // value is read directly, so a postValue not yet applied from an earlier call is
                // missing here.
                publicTimelinesLiveData.value?.data?.data?.let {
                    updatedList.addAll(it)
                }
                // add here the new list
                updatedList.addAll(timelinesResponse.data.data)
                timelinesResponse.data.data = updatedList
                publicTimelinesLiveData.postValue(timelinesResponse)
                endReached.postValue(false)
            } else {
                endReached.postValue(true)
            }
        } else {
            timelinesResponse = apiService.getUserBookmarkedTimeline(
                perPage = limit,
                user = id
            )
            Log.i("Timeline Response --- ", timelinesResponse.toString())
            if (timelinesResponse.info == "OK") {
                publicTimelinesLiveData.postValue(timelinesResponse)
                // postValue is applied later, so the size is taken from the response itself
                if (timelinesResponse.data.data.size < 5) {
                    endReached.postValue(true)
                } else {
                    endReached.postValue(false)
                }
            } else {
                apiError.postValue(timelinesResponse.message?.msg)
            }
        }
    } catch (e: Exception) {
        // Any exception, network failures included, reaches apiError as its toString text.
        Log.i("Timeline Home == Exception---", e.toString())
        apiError.postValue(e.toString())
    }
}
