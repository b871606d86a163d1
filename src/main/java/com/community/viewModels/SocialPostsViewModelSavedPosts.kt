/*
 * Rebuilds the timeline from cached rows by parsing each row's JSON into InternalData, then
 * replaces the shared response's items and publishes it.
 */
package com.community.viewModels

import com.community.models.response.InternalData
import com.community.room.entities.PostsEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal fun SocialPostsViewModel.savedPosts(list: List<PostsEntity>) {
    val internalle = arrayListOf<InternalData>()
    list.map {
        val post = if (it.data != null) Gson().fromJson<InternalData?>(
            it.data, object : TypeToken<InternalData?>() {}.type
        ) else null
        // Rows without data, or whose JSON parses to null, are dropped.
        if (post != null) internalle.add(post)
    }
    timelinesResponse.data.data = internalle
    publicTimelinesLiveData.postValue(timelinesResponse)
}
