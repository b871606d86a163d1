/*
 * Stores a post awaiting upload by serializing it to JSON with Gson, keyed on the current
 * epoch-milliseconds timestamp as a string.
 */
package com.community.viewModels

import com.melvobex.room.entities.UploadPostEntity
import com.community.room.models.CreatePostToUpload
import com.google.gson.Gson

internal suspend fun SocialPostsViewModel.createPostToUpload(upload: CreatePostToUpload) {
    repository.insertPostToCreate(
        UploadPostEntity(
            System.currentTimeMillis().toString(),
            Gson().toJson(upload)
        )
    )
}
