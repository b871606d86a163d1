/*
 * Removes one media entry and the id at the same position, then sets count to the last remaining
 * position.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.community.models.local.UriPostModel

class RemoveMediaItemB(
    private val media: SnapshotStateList<UriPostModel>,
    private val index: Int,
    private val count: MutableIntState,
    private val mediaIds: SnapshotStateList<String>
) : () -> Unit {
    override fun invoke() {
        try {
            // With four items, removing one leaves three, so count becomes 2; an empty list sets
            // count to 0 instead.
            media.removeAt(index)
            if (media.isEmpty()) count.intValue = 0
            else count.intValue = media.size - 1
            mediaIds.removeAt(index)
        } catch (e: Exception) {
            // removal failures are ignored
        }
    }
}
