/*
 * Loads the home timeline for a user id into publicTimelinesLiveData. A first load replaces what
 * is published, while isPage true appends the fetched page to it. endReached and apiError report
 * paging state and failures to observers.
 */
package com.community.viewModels

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import com.community.models.response.InternalData

internal suspend fun SocialPostsViewModel.loadUserHomeTimeline(
    isPage: Boolean, limit: Int, id: String
) {
    try {
        if (isPage) {
            timelinesResponse = apiService.getUserHomeTimeline(limit, id = id)
            if (timelinesResponse.data!!.data.isNotEmpty()) {
                val tempTempList = mutableStateListOf<InternalData>()
                System.out.println("publicTimelinesLiveData.value " + publicTimelinesLiveData.value?.data?.data?.size)
                // Earlier items come first, so a 20-item list plus a 10-item page posts 30 items
                // in order.
                publicTimelinesLiveData.value?.data?.data?.let { tempTempList.addAll(it) }
                tempTempList.addAll(timelinesResponse.data!!.data)
                timelinesResponse.data!!.data = tempTempList
                publicTimelinesLiveData.postValue(timelinesResponse)
                endReached.postValue(false)
            } else {
                // An empty page stops further paging.
                endReached.postValue(true)
            }
        } else {
            timelinesResponse = apiService.getUserHomeTimeline(limit, id = id)
            Log.i("Timeline Response --- ", timelinesResponse.toString())
            if (timelinesResponse.info == "OK") {
                publicTimelinesLiveData.postValue(timelinesResponse)
                // A first load with fewer than 5 results, for example 3, ends paging.
                if (timelinesResponse.data?.data!!.size < 5) endReached.postValue(true)
                else endReached.postValue(false)
            } else {
                apiError.postValue(timelinesResponse.message?.msg)
            }
        }
    } catch (e: Exception) {
        Log.i("Timeline Home == Exception---", e.toString())
        // Unlike the hashtag loader, exceptions here also reach apiError as text.
        apiError.postValue(e.toString())
    }
}
