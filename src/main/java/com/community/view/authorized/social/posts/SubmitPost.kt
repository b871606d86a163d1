/*
 * Sends a new post to the server, saves it for a later upload when offline, or updates an existing
 * post. The choice depends on whether the selected post is being edited and whether the device has
 * internet. Every path reads the same screen state: text, media ids, visibility and optional
 * spoiler text. Only the online paths show the loader, and results arrive through the view model
 * rather than being returned here.
 */
package com.community.view.authorized.social.posts

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.community.R
import com.community.models.local.DataHelper
import com.community.models.request.CreatePostRequest
import com.community.models.request.UpdatePostRequest
import com.community.room.models.CreatePostToUpload
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel
import com.community.viewModels.createPostToUpload
import kotlin.jvm.internal.Ref

suspend fun submitPost(context: Context,
                       dataHelper: DataHelper,
                       post: MutableState<String>,
                       mediaIds: SnapshotStateList<String>,
                       accessModifier: Ref.ObjectRef<String>,
                       inReplyToId: String,
                       isSpoilerTextEnabled: MutableState<Boolean>,
                       spoilerText: MutableState<String>,
                       showLoader: MutableState<Boolean>,
                       postsViewModel: SocialPostsViewModel) {
    //check internet
    val hasInternet = Utils.checkInternet(context)
    // New posts take the create path, while edits need internet and go through updatePost.
    if (!dataHelper.selectedPost.isEditPost) {
        if (hasInternet) {
            // there is internet so just upload the post
            val createPostRequest = CreatePostRequest()
            createPostRequest.status = post.value
            createPostRequest.mediaIds = mediaIds
            createPostRequest.visibility = accessModifier.element
            // An empty inReplyToId means the post is not a reply, so the field keeps its default.
            if (inReplyToId.isNotEmpty()) createPostRequest.inReplyToId = inReplyToId
            // Spoiler text is sent only while the toggle is on, even if text was typed.
            if (isSpoilerTextEnabled.value) createPostRequest.spoilerText = spoilerText.value

            showLoader.value = true
            postsViewModel.createPost(createPostRequest)
        } else {
            // store post for upload later
            val createPostsToUpload = CreatePostToUpload()
            createPostsToUpload.status = post.value
            createPostsToUpload.mediaIds = mediaIds
            createPostsToUpload.visibility = accessModifier.element
            if (inReplyToId.isNotEmpty()) createPostsToUpload.inReplyToId = inReplyToId
            if (isSpoilerTextEnabled.value) createPostsToUpload.spoilerText = spoilerText.value

            postsViewModel.createPostToUpload(createPostsToUpload)
        }
    } else {
        //call the update post request
        if (hasInternet) {
            val updatePostRequest = UpdatePostRequest()
            // The edit targets the selected post's id, and inReplyToId is not sent on update.
            updatePostRequest.statusId = dataHelper.selectedPost.id
            updatePostRequest.status = post.value
            updatePostRequest.visibility = accessModifier.element
            updatePostRequest.mediaIds = mediaIds
            if (isSpoilerTextEnabled.value) updatePostRequest.spoilerText = spoilerText.value
            //call api
            showLoader.value = true
            postsViewModel.updatePost(updatePostRequest)
        } else {
            // An offline edit is not stored for later; the user only sees the no-internet message.
            Utils.showMessage(context, context.getString(R.string.no_internet))
        }
    }
}
