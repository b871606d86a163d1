/*
 * Fetches a user's hashtag timeline into hashtagTimelineLiveData, with endReached telling
 * observers whether more pages remain. With isPage true the new page is appended to the list
 * already published. Otherwise the response replaces that list, and a non-OK reply goes to
 * apiError.
 */
package com.community.viewModels

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import com.community.models.request.HashtagRequest
import com.community.models.response.InternalData

internal suspend fun SocialPostsViewModel.loadUserHashtagTimeline(
    isPage: Boolean, hashtagRequest: HashtagRequest
) {
    try {
        if (isPage) {
            hashtagResponse = apiService.getUserHashtagTimeline(hashtagRequest)
            if (hashtagResponse.data!!.data.isNotEmpty()) {
                // The merged list keeps existing items first, then the new page; for example 10
                // shown plus 5 fetched posts 15 items inside the fresh response.
                val tempTempList = mutableStateListOf<InternalData>()
                System.out.println("publicTimelinesLiveData.value " + hashtagTimelineLiveData.value?.data?.data?.size)
                hashtagTimelineLiveData.value?.data?.data?.let { tempTempList.addAll(it) }
                tempTempList.addAll(hashtagResponse.data!!.data)
                hashtagResponse.data!!.data = tempTempList
                hashtagTimelineLiveData.postValue(hashtagResponse)
                endReached.postValue(false)
            } else {
                // An empty page means there is no further data.
                endReached.postValue(true)
            }
        } else {
            hashtagResponse = apiService.getUserHashtagTimeline(hashtagRequest)
            Log.i("HashtagResponse Response --- ", hashtagResponse.toString())
            if (hashtagResponse.info == "OK") {
                hashtagTimelineLiveData.postValue(hashtagResponse)
                // A first load with fewer than 5 items, or with no data at all, is treated as the
                // last page.
                if ((hashtagResponse.data?.data?.size ?: 0) < 5) endReached.postValue(true)
                else endReached.postValue(false)
            } else {
                apiError.postValue(hashtagResponse.message?.msg)
            }
        }
    } catch (e: Exception) {
        // Exceptions are only logged here; nothing is posted to apiError.
        Log.i("HashtagResponse UserHashTag == Exception---", e.toString())
    }
}
