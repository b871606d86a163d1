/*
 * Loads a user's liked posts with the same first-load and paging flow as the home loader. It
 * writes to the same timelinesResponse and publicTimelinesLiveData, so a page appended here
 * extends whatever timeline is currently published.
 */
package com.community.viewModels

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import com.community.models.response.InternalData

internal suspend fun SocialPostsViewModel.loadUserLikedTimeline(
    isPage: Boolean, limit: Int, id: String
) {
    try {
        if (isPage) {
            timelinesResponse = apiService.getUserLikedTimeline(limit, id = id)
            // A non-empty page is merged after the current items and paging stays open; an empty
            // one sets endReached.
            if (timelinesResponse.data!!.data.isNotEmpty()) {
                val tempTempList = mutableStateListOf<InternalData>()
                System.out.println("publicTimelinesLiveData.value " + publicTimelinesLiveData.value?.data?.data?.size)
                publicTimelinesLiveData.value?.data?.data?.let { tempTempList.addAll(it) }
                tempTempList.addAll(timelinesResponse.data!!.data)
                timelinesResponse.data!!.data = tempTempList
                publicTimelinesLiveData.postValue(timelinesResponse)
                endReached.postValue(false)
            } else {
                endReached.postValue(true)
            }
        } else {
            timelinesResponse = apiService.getUserLikedTimeline(limit, id = id)
            Log.i("Timeline Response --- ", timelinesResponse.toString())
            if (timelinesResponse.info == "OK") {
                publicTimelinesLiveData.postValue(timelinesResponse)
                // A first load below 5 items, for example 4, marks the end.
                if (timelinesResponse.data!!.data.size < 5) endReached.postValue(true)
                else endReached.postValue(false)
            } else {
                apiError.postValue(timelinesResponse.message?.msg)
            }
        }
    } catch (e: Exception) {
        Log.i("Timeline Home == Exception---", e.toString())
        // The exception text is also posted to apiError for observers.
        apiError.postValue(e.toString())
    }
}
