/*
 * Turns a post context response into per-post reply lists for the detail screen. A null response
 * is ignored. Otherwise the response is stored, postIds and postContextTimeline are rebuilt from
 * the open post plus every descendant, and filteredData maps each id to the descendants whose
 * inReplyToId equals it.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.community.models.local.LocalDataPassing
import com.community.models.response.InternalData
import com.community.models.response.PostContextResponse
import kotlin.jvm.internal.Ref

internal class PostDetailContextHandler(
    private val postContextTimelines: MutableState<PostContextResponse>,
    private val postIds: SnapshotStateList<String>,
    private val postContextTimeline: SnapshotStateList<InternalData>,
    private val timeLineItem: Ref.ObjectRef<LocalDataPassing>,
    private val filteredData: SnapshotStateMap<String, List<InternalData>>,
) : (PostContextResponse?) -> Unit {
    override fun invoke(it: PostContextResponse?) {
        it?.let { postContextResponse ->
            postContextTimelines.value = postContextResponse
            postIds.clear()
            postContextTimeline.clear()

            // The open post's id goes first so that direct replies to it are grouped as well.
            postIds.add(timeLineItem.element.item.id)

            if (postContextResponse.data.data.descendants.isNotEmpty()) {
                postContextResponse.data.data.descendants.forEach {
                    postIds.add(it.id)
                    postContextTimeline.add(it)
                }
            }

            filteredData.clear()
            // Example: root A, with descendants B and D replying to A and C replying to B, gives A
            // to [B, D] and B to [C]; ids with no replies get no key.
            for (postId in postIds) {
                val timelineList = mutableListOf<InternalData>()

                postContextTimeline.forEach {
                    if (postId == it.inReplyToId) {
                        timelineList.add(it)
                        filteredData[postId] = timelineList
                    }
                }
            }
            println("postContextTimeline $filteredData")
        }
    }
}
