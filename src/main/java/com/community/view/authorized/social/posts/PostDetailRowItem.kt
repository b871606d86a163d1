/*
 * Draws the open post as one LazyColumn item, followed by a divider. It passes PostRow the post
 * from localDataPassing plus like, boost, bookmark and more-options handlers, all built from the
 * same shared state objects. So a tap on the row updates localDataPassing, the timeline list at
 * SocialSingleton's tapCount index and isTimeLineUpdated together, while the more-options sheet is
 * filled from timeLineItem.
 */
package com.community.view.authorized.social.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.models.local.LocalDataPassing
import com.community.models.response.InternalData
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_2dp
import com.community.viewModels.SocialPostsViewModel
import kotlin.jvm.internal.Ref

/**
 * Creates no state of its own; every field is a reference supplied by the caller, so the handlers
 * built below read and write the detail screen's objects directly.
 */
internal class PostDetailRowItem(
    private val appViewModel: SocialViewModel,
    private val navController: NavController,
    private val localDataPassing: MutableState<LocalDataPassing>,
    private val postsViewModel: SocialPostsViewModel,
    private val showLoader: MutableState<Boolean>,
    private val isTimeLineUpdated: MutableState<Boolean>,
    private val isViewChanged: MutableState<Boolean>,
    private val timeLineItem: Ref.ObjectRef<LocalDataPassing>,
    private val list: MutableList<LocalDataPassing>,
    private val username: MutableState<String>,
    private val userID: MutableState<String>,
    private val selectionDataForMoreOptions: MutableState<InternalData>,
    private val isShowMoreSheet: MutableState<Boolean>

) {
    /**
     * The handlers are rebuilt on each recomposition, but they keep only the shared references
     * passed in, so a new instance behaves the same as the old one. PostDetailIgnoreStringSecond
     * fills one String callback, so that action does nothing here.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        //Post Row
        PostRow(
            appViewModel,
            navController,
            0,
            localDataPassing.value.item,
            postsViewModel,
            showLoader,
            false,
            isTimeLineUpdated,
            isViewChanged,
            false,
            PostDetailIgnoreStringSecond,
            PostDetailLikeHandler(
                localDataPassing,
                postsViewModel,
                timeLineItem,
                list,
                isTimeLineUpdated
            ),
            PostDetailBoostHandler(
                localDataPassing,
                postsViewModel,
                timeLineItem,
                list,
                isTimeLineUpdated
            ),
            PostDetailBookmarkHandler(
                localDataPassing,
                postsViewModel,
                timeLineItem,
                list,
                isTimeLineUpdated
            ),
            PostDetailMoreOptionsHandler(
                username,
                timeLineItem,
                userID,
                selectionDataForMoreOptions,
                isShowMoreSheet
            )
        )

        // Padding is applied before height and background, so the colored band stays 2dp tall and
        // the vertical spacing around it is left uncolored.
        HorizontalDivider(
            modifier = Modifier
                .padding(vertical = dimen_20dp)
                .height(dimen_2dp)
                .background(AppColors.tab_background)
        )
    }
}
