/*
 * Handles a tap on an option in a post's more-options sheet. It launches a coroutine that clears
 * the sheet flag and animates the sheet closed. Without waiting for that, it passes all its shared
 * state and the post index to onBottomSheetOptionPressed.
 */
package com.community.view.authorized.social.posts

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

@OptIn(ExperimentalMaterial3Api::class)
internal class MoreOptionSelected(
    private val scope: CoroutineScope,
    private val index: Int,
    private val isShowMoreSheet: MutableState<Boolean>,
    private val bottomSheet: SheetState,
    private val selectionDataForMoreOptions: MutableState<InternalData>,
    private val context: Context,
    private val isCurrentUser: MutableState<Boolean>,
    private val navController: NavController,
    private val postsViewModel: SocialPostsViewModel,
    private val deleteRequestModel: MutableState<DeleteRequestModal>,
    private val isShowDialog: MutableState<Boolean>,
    private val followUnfollowData: MutableState<FollowUnfollowData>,
    private val unfollowSheet: MutableState<Boolean>
) :()->Unit {
    override fun invoke() {
        // The flag is cleared before the suspending hide() call, so the state already reads as
        // closed while the sheet animates.
        scope.launch { isShowMoreSheet.value = false
            bottomSheet.hide()
        }
        // Runs right after the launch, so the chosen action may start before the sheet has
        // finished hiding.
        onBottomSheetOptionPressed(selectionDataForMoreOptions,context, isCurrentUser, navController, postsViewModel, deleteRequestModel, isShowDialog,followUnfollowData, unfollowSheet,index)
    }
}
