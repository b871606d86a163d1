/*
 * Loads a user's live timeline on the IO dispatcher and publishes it through the view model's
 * shared state. The result is stored in timelinesResponse, then posted to publicTimelinesLiveData.
 * endReached tells observers whether more pages remain. A paged call appends to the list already
 * shown, while a first load replaces it. Failures go to apiError as text.
 */
package com.community.viewModels

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.community.models.response.InternalData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun SocialPostsViewModel.getUserLiveTimeline(
    isPage: Boolean = false,
    limit: Int,
    id: String
) {
    // postValue is used throughout, not setValue, because this block runs off the main thread.
    viewModelScope.launch(Dispatchers.IO) {
        try {
            if (isPage) {
                timelinesResponse = apiService.getUserLiveTimeline(limit, id = id)

                // An empty page sets endReached and leaves the list already shown unchanged; this
                // branch does not check info.
                if (timelinesResponse.data.data.isNotEmpty()) {
                    println("publicTimelinesLiveData.value ${publicTimelinesLiveData.value?.data?.data?.size}")
                    // For example, 10 items already shown plus 5 fetched give a 15-item list,
                    // which is posted as the new value.
                    val newList = mutableStateListOf<InternalData>()
                    // Prefill with existing items
                    publicTimelinesLiveData.value?.data?.data?.let { newList.addAll(it) }
                    // Add new items
                    newList.addAll(timelinesResponse.data.data)
                    // Update the response's data with the new list
                    timelinesResponse.data.data = newList
                    // Post the updated response to LiveData
                    publicTimelinesLiveData.postValue(timelinesResponse)
                    endReached.postValue(false)
                } else {
                    endReached.postValue(true)
                }
            } else {
                timelinesResponse = apiService.getUserLiveTimeline(limit, id = id)
                Log.i("Timeline Response --- ", timelinesResponse.toString())
                if (timelinesResponse.info == "OK") {
                    publicTimelinesLiveData.postValue(timelinesResponse)
                    // On a first load, 4 items set endReached to true and 5 or more set it to
                    // false.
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
            // Any exception, including network errors, is posted as its string.
            Log.i("Timeline Live== Exception---", e.toString())
            apiError.postValue(e.toString())
        }

    }
}
