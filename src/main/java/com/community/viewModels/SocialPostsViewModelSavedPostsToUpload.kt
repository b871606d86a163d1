/*
 * Turns stored upload rows back into CreatePostToUpload objects, copying each row id into
 * localDataID, and publishes the list.
 */
package com.community.viewModels

import com.melvobex.room.entities.UploadPostEntity
import com.community.room.models.CreatePostToUpload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal fun SocialPostsViewModel.savedPostsToUpload(list: List<UploadPostEntity>) {
    val internalle = arrayListOf<CreatePostToUpload>()
    list.map {
        val post = if (it.post != null) {
            Gson().fromJson<CreatePostToUpload>(
                it.post, object : TypeToken<CreatePostToUpload>() {}.type
            )!!
        } else
            CreatePostToUpload()
        post.localDataID = it.id
        internalle.add(post)
        // Posting runs inside the loop with the same list each time; an empty input posts nothing.
        postsFromLocalData.postValue(internalle)
    }
}
