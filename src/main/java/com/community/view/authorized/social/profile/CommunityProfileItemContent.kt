/*
 * Renders one entry of a profile list as a post row followed by a thin separator. The class holds
 * the list and the shared mutable states, and invoke is called per lazy-list index: it casts the
 * item to InternalData and passes it, the index and those states into PostRow, with input hidden
 * and the community-profile flag set. All three toggle handlers share the isUpdated state.
 */
package com.community.view.authorized.social.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.models.response.InternalData
import com.community.ui.theme.dimen_5dp
import com.community.view.authorized.social.posts.PostRow
import com.community.viewModels.SocialPostsViewModel

class CommunityProfileItemContent(
    private val items: List<Any>,
    private val appViewModel: SocialViewModel,
    private val navController: NavController,
    private val postsViewModel: SocialPostsViewModel,
    private val showLoader: MutableState<Boolean>,
    private val isUpdated: MutableState<Boolean>,
    private val isViewChanged: MutableState<Boolean>,
    private val selectionDataForMoreOptions: MutableState<InternalData>,
    private val context: Context,
    private val isCurrentUser: MutableState<Boolean>,
    private val isShowMorePostSheet: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, and the cast throws if the entry is not InternalData.
        val data = items[index] as InternalData
        // The remembered toggle objects survive recomposition. The more-options action is built
        // anew on every recomposition, so it always holds the current row's data.
        PostRow(
            appViewModel,
            navController,
            index,
            data,
            postsViewModel,
            showLoader,
            isShowInput = false,
            isUpdated,
            isViewChanged,
            isCommunityProfile = true,
            NoOpStringHandler,
            remember { CommunityProfileToggleA(isUpdated) },
            remember { CommunityProfileToggleB(isUpdated) },
            remember { CommunityProfileToggleC(isUpdated) },
            CommunityProfileMoreOptionsAction(
                data,
                postsViewModel,
                selectionDataForMoreOptions,
                context,
                isCurrentUser,
                isShowMorePostSheet
            )
        )
        // A 5dp band in the tab background colour that separates consecutive rows.
        Spacer(
            modifier = Modifier.height(dimen_5dp).fillMaxSize()
                .background(AppColors.Factory.tab_background_0d7)
        )
    }
}
