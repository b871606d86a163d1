/*
 * Wraps the state of a post's "more" bottom sheet into a no-argument callback, so a sheet option
 * can be passed wherever a plain () -> Unit is expected. When invoked, it closes the sheet in a
 * coroutine and passes every captured value to onBottomSheetOptionPressed, with
 * selectionDataForMoreOptions as the post model. The MutableState fields are shared with the
 * caller, so any writes the handler makes are visible in the caller's state.
 */
package com.community.view.authorized.social.posts

import android.content.Context

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.community.modals.local_models.DeleteRequestModal
import com.community.models.local.DataHelper
import com.community.models.response.FollowUnfollowData
import com.community.models.response.InternalData
import com.community.viewModels.SocialPostsViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetOptionClick(
    val scope: CoroutineScope,
    val index:Int,
    val isShowMoreSheet:  MutableState<Boolean>,
    val bottomSheet: SheetState,
    val selectionDataForMoreOptions: MutableState<InternalData>,
    val context:Context,
    val cUserID:String,
    val dataHelper: DataHelper,
    val username: MutableState<String>,
    val navController: NavController,
    val postsViewModel: SocialPostsViewModel,
    val deleteRequestModel: MutableState<DeleteRequestModal>,
    val isShowDialog: MutableState<Boolean>,
    val followUnfollowData: MutableState<FollowUnfollowData>,
    val unfollowSheet: MutableState<Boolean>,
    val userID: MutableState<String>,
) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {

            // launch returns without waiting for hide(), so the handler below is called without
            // waiting for the sheet animation to finish.
            scope.launch {
                isShowMoreSheet.value = false
                bottomSheet.hide()
            }
            // Some arguments change names here: cUserID becomes stringUserId, followUnfollowData
            // becomes isFollowing, and unfollowSheet becomes isShowUnFollowDialog.
            onBottomSheetOptionPressed(
                postDetailModel = selectionDataForMoreOptions,
                context = context,
                stringUserId = cUserID,
                userData = dataHelper,
                userName = username,
                navController = navController,
                postsViewModel = postsViewModel,
                deleteRequestModal = deleteRequestModel,
                isShowDialog = isShowDialog,
                isFollowing = followUnfollowData,
                isShowUnFollowDialog = unfollowSheet,
                userId = userID,
                index = index
            )
    }
}
