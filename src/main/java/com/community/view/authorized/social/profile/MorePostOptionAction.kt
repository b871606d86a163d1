/*
 * Turns one entry of a post's more-options sheet into a no-argument callback. When invoked, it
 * starts hiding the sheet in the given coroutine scope. Without waiting for that, it passes the
 * selected post data, context, navigation, view model, mute, delete, dialog and unfollow states
 * and the stored index to onBottomSheetOptionPressedForPosts.
 */
package com.community.view.authorized.social.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.community.modals.local_models.DeleteRequestModal
import com.community.models.response.FollowUnfollowData
import com.community.models.response.InternalData
import com.community.viewModels.SocialPostsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because SheetState is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MorePostOptionAction(
    private val scope: CoroutineScope,
    private val index: Int,
    private val isShowMorePostSheet: MutableState<Boolean>,
    private val bottomSheet: SheetState,
    private val selectionDataForMoreOptions: MutableState<InternalData>,
    private val context: Context,
    private val isCurrentUser: MutableState<Boolean>,
    private val navController: NavController,
    private val postsViewModel: SocialPostsViewModel,
    private val isMute: MutableState<Boolean>,
    private val deleteRequestModel: MutableState<DeleteRequestModal>,
    private val isShowDialog: MutableState<Boolean>,
    private val followUnfollowData: MutableState<FollowUnfollowData>,
    private val unfollowSheet: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // launch returns immediately, so the handler below runs before the hide animation
        // completes.
        scope.launch { hideMorePostSheet(isShowMorePostSheet, bottomSheet) }
        onBottomSheetOptionPressedForPosts(
            selectionDataForMoreOptions, context, isCurrentUser, navController, postsViewModel,
            isMute, deleteRequestModel, isShowDialog, followUnfollowData, unfollowSheet, index
        )
    }

}
