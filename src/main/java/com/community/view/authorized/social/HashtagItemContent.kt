/*
 * Renders one row of a lazy list. It casts the item at the given index to InternalData and shows
 * it with PostRow, passing in the shared view models, navigation and state. The three update
 * callbacks all flip the same isUpdated flag, and the string and no-op callbacks are the shared
 * objects HashtagIgnoreString and HashtagNoOpAction.
 */
package com.community.view.authorized.social

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.community.application.SocialViewModel
import com.community.models.response.InternalData
import com.community.view.authorized.social.posts.PostRow
import com.community.viewModels.SocialPostsViewModel

class HashtagItemContent(
    private val items: List<Any?>,
    private val appViewModel: SocialViewModel,
    private val navController: NavController,
    private val postsViewModel: SocialPostsViewModel,
    private val showLoader: MutableState<Boolean>,
    private val isTimeLineUpdated: MutableState<Boolean>,
    private val isViewChanged: MutableState<Boolean>,
    private val isUpdated: MutableState<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Every entry in items has to be an InternalData, because any other type fails this cast.
        val posts = items[index] as InternalData
        // Calling remember inside this composable keeps each toggle instance across recompositions
        // of the row, so new ones are not built on every pass.
        val content: @Composable () -> Unit = {
            PostRow(
                appViewModel,
                navController,
                index,
                posts,
                postsViewModel,
                showLoader,
                false,
                isTimeLineUpdated,
                isViewChanged,
                true,
                HashtagIgnoreString,
                remember { UpdatedToggleOne(isUpdated) },
                remember { UpdatedToggleTwo(isUpdated) },
                remember { UpdatedToggleThree(isUpdated) },
                HashtagNoOpAction
            )
        }
        // A composable lambda takes the composer and change flags as its arguments
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
