package com.community.view.authorized.social.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.community.R
import com.community.application.SocialSingleton
import com.community.modals.local_models.DeleteRequestModal
import com.community.models.local.DataHelper
import com.community.models.response.Account
import com.community.models.response.FollowUnfollowData
import com.community.models.response.InternalData
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

// Handles the option picked by index in the bottom sheet of a post.
private fun onBottomSheetOptionPressedForPosts(
    post: MutableState<InternalData>,
    context: Context,
    isCurrentUser: MutableState<Boolean>,
    controller: NavController,
    model: SocialPostsViewModel,
    isMuted: MutableState<Boolean>,
    deleteRequest: MutableState<DeleteRequestModal>,
    showDeleteRequest: MutableState<Boolean>,
    followState: MutableState<FollowUnfollowData>,
    showFollowingAlert: MutableState<Boolean>,
    option: Int,
) {
    val dataHelper = SocialSingleton.instance.dataHelper
    // Indices follow the sheet's row order, and their meaning differs between the user's own posts
    // and other users' posts. Any index outside 0..6 does nothing.
    when (option) {
        0 -> Utils.Factory.shareIntent(post.value.url, context)
        1 -> Utils.Factory.copyToClipboard(context, post.value.url)
        2 -> if (!isCurrentUser.value) {
            dataHelper.setMention("@" + post.value.account.username)
            // Access 0 here versus 1 in option 3 is the only difference between the two mention
            // entries for another user's post.
            dataHelper.setAccess(0)
            // Stored on SocialSingleton before navigating, so the create_post screen reads the
            // updated mention and access.
            SocialSingleton.instance.dataHelper = dataHelper
            controller.navigate("create_post")
        } else {
            if (post.value.pinned) {
                model.unPinPost(post.value.id)
            } else {
                model.pinPost(post.value.id)
            }
                // The local flag is flipped right after the pin or unpin call, so the next open of
                // the sheet offers the opposite action.
                post.value.pinned = !post.value.pinned
        }
        3 -> if (!isCurrentUser.value) {
            dataHelper.setMention("@" + post.value.account.username)
            dataHelper.access = 1
            SocialSingleton.instance.dataHelper = dataHelper
            controller.navigate("create_post")
        } else {
            // DataHelper is shared through SocialSingleton, so the mention and access are reset
            // here to keep values from an earlier mention from carrying over.
            dataHelper.mention = ""
            dataHelper.setAccess(0)
            dataHelper.selectedPost = post.value
            SocialSingleton.instance.inReplyToId = ""
            SocialSingleton.instance.dataHelper = dataHelper
            controller.navigate("create_post")
        }
        4 -> {
            if (!isCurrentUser.value) {
                if (isMuted.value) {
                    deleteRequest.value.actionType = "unmute"
                    // The case-sensitive replace swaps every literal "username" in the message.
                    // For example, "Unmute username?" with "bob" becomes "Unmute bob?".
                    deleteRequest.value.title = ContextCompat.getString(context, R.string.warning)
                    deleteRequest.value.subTitle = ContextCompat.getString(context, R.string.un_mute_msg)
                        .replace("username", post.value.account.username, false)
                } else {
                    deleteRequest.value.actionType = "mute"
                    deleteRequest.value.title = ContextCompat.getString(context, R.string.warning)
                    deleteRequest.value.subTitle = ContextCompat.getString(context, R.string.mute_msg)
                        .replace("username", post.value.account.username, false)
                }
            } else {
                deleteRequest.value.actionType = "delete"
                deleteRequest.value.title = ContextCompat.getString(context, R.string.warning)
                deleteRequest.value.subTitle = ContextCompat.getString(context, R.string.delete_msg)
            }
            // The action, title and subtitle are all set before the dialog is shown, so it never
            // shows text left over from a previous action.
            showDeleteRequest.value = true
        }
        // When already following, only the alert flag is raised and no request is sent here. The
        // follow flag changes only on the follow path below.
        5 -> if (followState.value.following) {
            showFollowingAlert.value = true
        } else {
            model.followUser(post.value.account.id)
            followState.value.following = !followState.value.following
        }
        6 -> {
            deleteRequest.value.actionType = "block"
            deleteRequest.value.title = ContextCompat.getString(context, R.string.warning)
            deleteRequest.value.subTitle = ContextCompat.getString(context, R.string.block_msg)
                .replace("username", post.value.account.username, false)
            showDeleteRequest.value = true
        }
        else ->{

        }
    }
}

// Handles the option picked by index in the bottom sheet of a profile.
private fun onBottomSheetOptionPressed(
    showSheet: MutableState<Boolean>,
    helper: DataHelper,
    account: MutableState<Account>,
    context: Context,
    controller: NavController,
    isMuted: MutableState<Boolean>,
    deleteRequest: MutableState<DeleteRequestModal>,
    showDeleteRequest: MutableState<Boolean>,
    isBlocked: MutableState<Boolean>,
    option: Int,
) {
    showSheet.value = true
    // Indices 2 and 3 change meaning with isCurrentUser, while index 4 always offers block or
    // unblock.
    when (option) {
        0 -> if (helper.isCurrentUser) {
            Utils.Factory.shareIntent(account.value.url, context)
        } else {
            Utils.Factory.shareIntent(account.value.url, context)
        }
        1 -> if (helper.isCurrentUser) {
            helper.userAccount = account.value
            SocialSingleton.instance.dataHelper = helper
            controller.navigate("editProfile")
        } else if (helper.isCurrentUser) {
            Utils.Factory.shareIntent(account.value.url, context)
        } else {
            Utils.Factory.copyToClipboard(context, account.value.url)
        }
        2 -> if (helper.isCurrentUser) {
            controller.navigate("muted")
        } else {
            helper.mention = "@" + account.value.username
            helper.access = 0
            SocialSingleton.instance.dataHelper = helper
            controller.navigate("create_post")
        }
        3 -> if (helper.isCurrentUser) {
            controller.navigate("blocked")
        } else {
            // isMuted is only read here to pick the action, and this function never changes it.
            if (isMuted.value) {
                deleteRequest.value.actionType = "unmute"
                deleteRequest.value.title = ContextCompat.getString(context, R.string.warning)
                deleteRequest.value.subTitle = ContextCompat.getString(context, R.string.un_mute_msg)
                    .replace("username", account.value.username, false)
            } else {
                deleteRequest.value.actionType = "mute"
                deleteRequest.value.title = ContextCompat.getString(context, R.string.warning)
                deleteRequest.value.subTitle = ContextCompat.getString(context, R.string.mute_msg)
                    .replace("username", account.value.username, false)
            }
            showDeleteRequest.value = true
        }
        4 -> {
            if (isBlocked.value) {
                deleteRequest.value.actionType = "unblock"
                deleteRequest.value.title = ContextCompat.getString(context, R.string.warning)
                deleteRequest.value.subTitle = ContextCompat.getString(context, R.string.unblock_msg)
                    .replace("username", account.value.username, false)
            } else {
                deleteRequest.value.actionType = "block"
                deleteRequest.value.title = ContextCompat.getString(context, R.string.warning)
                deleteRequest.value.subTitle = ContextCompat.getString(context, R.string.block_msg)
                    .replace("username", account.value.username, false)
            }
            showDeleteRequest.value = true
        }
    }
}
