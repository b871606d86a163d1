/*
 * Reacts to an upload ID by removing each matching pending post from the local list, asking the
 * view model to delete it, and then refetching timeline 2.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.community.room.models.CreatePostToUpload
import com.community.viewModels.SocialPostsViewModel

internal class DeletedUploadHandler(
    private val localList: SnapshotStateList<CreatePostToUpload>,
    private val postsViewModel: SocialPostsViewModel
) :(String?)->Unit {
    override operator fun invoke(uploadID: String?) {
        if (uploadID != null) {
            // Loops over a copy so that removing items inside the loop is allowed.
            localList.toList().forEach {
                if (it.localDataID == uploadID) {
                    localList.remove(it)
                    postsViewModel.deletePostAfterUpload(uploadID)
                }
            }
            postsViewModel.fetchTimelines(index = 2) {}
        }
    }

}
