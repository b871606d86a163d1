/*
 * Mirrors locally stored pending posts into a snapshot list and re-sends each one. For every entry
 * it builds a create-post request inside triggerApiWithLocalData and calls createPost tagged with
 * the entry's local ID. That is the same ID that DeletedUploadHandler matches when it removes an
 * entry.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.community.models.request.CreatePostRequest
import com.community.room.models.CreatePostToUpload
import com.community.viewModels.SocialPostsViewModel
import com.community.viewModels.triggerApiWithLocalData

internal class LocalPostsSyncHandler(
    private val localList: SnapshotStateList<CreatePostToUpload>,
    private val postsViewModel: SocialPostsViewModel
) :(List<CreatePostToUpload>?)->Unit {
    override operator fun invoke(localData: List<CreatePostToUpload>?) {
        if (localData != null) {
            // Clearing first makes the list equal the emitted data instead of appending
            // duplicates.
            localList.clear()
            localList.addAll(localData)
            println("localList ----------  $localList")
            localList.toList().forEach {
                postsViewModel.triggerApiWithLocalData {
                    val request = CreatePostRequest().also { createPostRequest ->
                        createPostRequest.status = it.status
                        createPostRequest.mediaIds =it.mediaIds
                        createPostRequest.visibility = it.visibility
                        // Optional fields are set only when non-empty, so otherwise the request
                        // keeps its defaults.
                        if (!(it.inReplyToId.isEmpty())){
                            createPostRequest.inReplyToId = it.inReplyToId
                        }
                        if (!(it.spoilerText.isEmpty())){
                            createPostRequest.spoilerText = it.spoilerText
                        }
                    }
                    postsViewModel.createPost(request, id = it.localDataID)
                }
            }
        }
    }

}
