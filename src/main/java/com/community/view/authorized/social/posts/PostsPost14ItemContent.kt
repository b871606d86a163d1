/*
 * Renders one filter row of a lazy list. A tap shows the small loader, records the tapped index as
 * selected, then updates the view model according to which index was tapped.
 */
package com.community.view.authorized.social.posts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.community.application.SocialViewModel

internal class PostsPost14ItemContent(
    private val items: List<String>,
    private val selectedIndex: MutableIntState,
    private val showSmallLoader: MutableState<Boolean>,
    private val appViewModel: SocialViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        // Throws if i is outside the items range, so callers must pass indices below items.size.
        val it = items[i]
        FilterRow(
            selectedIndex = selectedIndex,
            index = i,
            text = it,
            onClick = {
                if (i == 3) {
                    // Index 3 turns on hashtag selection in the view model instead of setting a
                    // post type.
                    showSmallLoader.value = true
                    selectedIndex.intValue = i
                    appViewModel.updateHashTagSelected(true)
                } else {
                    // Any other index is passed on unchanged as the post type, so tapping index 1
                    // calls updatePostTypeIndex(1).
                    showSmallLoader.value = true
                    selectedIndex.intValue = i
                    appViewModel.updatePostTypeIndex(i)
                }
            },
        )
    }
}
