/*
 * Chains media uploads one at a time. Each non-null response records the returned id and then
 * either hands the advanced count to uploadMedia or, after the last item, marks uploading finished
 * and flags a change. count tracks the position of the item being uploaded.
 */
package com.community.view.authorized.social.posts

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.community.models.local.UriPostModel
import com.community.models.response.UploadMediaResponse
import com.community.viewModels.SocialPostsViewModel

class UploadMediaResponseHandler(
	private val mediaIds: SnapshotStateList<String>,
	private val count: MutableIntState,
	private val media: SnapshotStateList<UriPostModel>,
	private val isUploading: MutableState<Boolean>,
	private val isChange: MutableState<Boolean>,
	private val postsViewModel: SocialPostsViewModel,
	private val context: Context
) : (UploadMediaResponse?) -> Unit {
	override fun invoke(uploadMediaResponse: UploadMediaResponse?) {
		if (uploadMediaResponse != null) {
			mediaIds.add(uploadMediaResponse.data.id)
			println("Upload Response ----- ${uploadMediaResponse.data.id}")
			// With three media, responses at count 0 and 1 start the next upload. At count 2 it
			// equals size - 1, so count becomes 3 and uploading stops.
			if (count.intValue == media.size - 1) {
				count.intValue += 1
				isUploading.value = false
				isChange.value = true
				println("Upload Response ----- All Media Uploaded")
			} else {
				count.intValue += 1
				uploadMedia(postsViewModel, media, context, "image", count, isUploading)
			}
		}
	}
}
