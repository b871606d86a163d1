package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import com.community.models.response.TimelineResponse
import com.community.viewModels.SocialPostsViewModel

/**
 * Clears all stored posts and re-inserts the first 40 posts of the current [publicTimelines] data.
 */
internal suspend fun PostsPost10Observer(
    postsViewModel: SocialPostsViewModel,
    publicTimelines: MutableState<TimelineResponse>,
) {
    // Clears first, and waits for it, so posts from an earlier timeline never stay alongside the new
    // ones and the inserts' "already stored?" checks see the cleared store.
    postsViewModel.deleteAllPost().join()
    // Keeps only indexes 0 to 39; an empty list just leaves the store empty.
    publicTimelines.value.data.data.forEachIndexed { index, item ->
        if (index < 40) {
            postsViewModel.insertPosts(item)
        }
    }
}
