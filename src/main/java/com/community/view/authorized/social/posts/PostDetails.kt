/*
 * Shows one post, taken from the list held by SocialSingleton at index tapCount, together with its
 * replies, an options sheet and a reply bar at the bottom. When the screen enters composition it
 * asks SocialPostsViewModel for the post's context and for the author's follow relation, and
 * LiveData observers copy the answers into remembered Compose state. Like, boost and bookmark taps
 * change the post object in place, call the view model, write the post back into the singleton
 * list and raise isTimeLineUpdated so that an effect re-reads it. The options sheet and
 * onBottomSheetOptionPressed are linked only by list position, so the menu lists and the when
 * branches must stay in the same order. Confirm sheets for mute, block, delete and unfollow are
 * driven by a DeleteRequestModal and Boolean flags that the handler sets.
 */
package com.community.view.authorized.social.posts

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.bottom_sheet.BottomSheet
import com.community.components.bottom_sheet.CommonConfirmBottomSheet
import com.community.components.colors.AppColors
import com.community.components.no_data.NoDataView
import com.community.components.text.ZuluText
import com.community.modals.local_models.BottomSheetModal
import com.community.modals.local_models.DeleteRequestModal
import com.community.models.local.DataHelper
import com.community.models.local.LocalDataPassing
import com.community.models.request.UserRelationRequest
import com.community.models.response.FollowUnfollowData
import com.community.models.response.InternalData
import com.community.models.response.PostContextResponse
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_150dp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_25dp
import com.community.ui.theme.dimen_400dp
import com.community.ui.theme.dimen_40dp
import com.community.ui.theme.dimen_4dp
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel
import kotlinx.coroutines.launch

/**
 * Entry point for the post detail route; it only forwards its three arguments to PostDetail.
 */
@Composable
fun PostDetails(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel
) {
    PostDetail(navController, globalNavController, appViewModel)
}

/**
 * Builds the whole detail screen. Remembered state is seeded once, from the data of the first
 * composition, while mDataList and data are read again on every recomposition; the two meet only
 * through the timeline-update effect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PostDetail(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel,
) {

    // Obtained through Hilt, so the instance is scoped to the navigation back stack entry and
    // outlives recompositions; the effects below are keyed on it.
    val postsViewModel = hiltViewModel<SocialPostsViewModel>()
    // A copy of the singleton's list, rebuilt on every recomposition. The handlers edit this copy
    // and then assign it back to the singleton, which is how their changes reach the shared list.
    val mDataList = SocialSingleton.getInstance().localDataPassing.toMutableList()
    var data = LocalDataPassing()
    // With an empty list the screen works on a default LocalDataPassing. With a non-empty list,
    // tapCount must index into the list, or the read below throws.
    if (mDataList.size > 0) {
        data = mDataList[SocialSingleton.getInstance().tapCount]
    }

    // Remembered, so it keeps the post from the first composition until the timeline-update effect
    // points it at a newer data.
    val localDataPassing =
        remember {
            mutableStateOf(
                data
            )
        }
    // Seeded from the passed data and handed to every PostRow; an API error switches it off.
    val showLoader =
        remember {
            mutableStateOf(data.showLoader)
        }
    val owner = LocalLifecycleOwner.current
    // Holds the last context response. Its descendants list decides which body layout is shown:
    // the single post, the post with its replies, or the post followed by a spinner or an empty
    // view.
    val postRelationData = remember {
        mutableStateOf(
            PostContextResponse()
        )
    }
    val context = LocalContext.current

    // postTimeline and postsIds are refilled from each context response and mirror the descendants
    // and their ids.
    val postTimeline = remember {
        mutableStateListOf<InternalData>()
    }
    val userData = SocialSingleton.getInstance().dataHelper
    val postsIds = remember {
        mutableStateListOf<String>()
    }
    // Raised by every like, boost and bookmark handler and cleared by the effect that reacts to
    // it.
    val isTimeLineUpdated = remember {
        mutableStateOf(false)
    }
    // Passed to every PostRow and used as an effect key; nothing in this function sets it.
    val isViewChanged = remember {
        mutableStateOf(false)
    }
    // Comments of the post, keyed by the id of the post they belong to
    val list = remember { mutableStateMapOf<String, List<InternalData>>() }

    // Controls the options sheet; onMoreClick sets it, and it is cleared once the hide animation
    // has finished.
    val isShowMoreSheet = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val bottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
    // Follow state of the account held in id. It is reset to a default on each change of id and
    // replaced by the first relation the view model returns.
    val isFollowing =
        remember {
            mutableStateOf(
                FollowUnfollowData()
            )
        }
    // onBottomSheetOptionPressed fills in actionType, title and subtitle before it raises
    // isShowDialog, and the confirm sheet reads all three.
    val deleteRequestModal = remember { mutableStateOf(DeleteRequestModal()) }
    val isShowDialog = remember { mutableStateOf(false) }
    // The post or reply whose options sheet was opened last; its url, id, pinned flag and account
    // drive the menu actions.
    val selectionDataForMoreOptions =
        remember {
            mutableStateOf(
                InternalData()
            )
        }
    // Account id of the current menu target, starting as the opened post's author. It chooses the
    // menu list, keys the relation request, and is the target of follow, unfollow, mute and block.
    val id = remember {
        mutableStateOf(data.item.account.id)
    }
    // Username shown in menu labels, in the reply bar and in the mute and block messages. It
    // follows the menu target, not the opened post.
    val accountName = remember { mutableStateOf(data.item.account.username) }
    // Id of the signed-in user, or an empty string when Utils returns null; it is compared with
    // account ids to tell the user's own posts from other people's.
    val userId = Utils.getFederationUserId(context) ?: ""

    val isShowUnFollowDialog = remember { mutableStateOf(false) }
    if (isShowUnFollowDialog.value)
        // The message appends the selected post's username, while the request targets id;
        // onMoreClick sets both together.
        CommonConfirmBottomSheet(
            { isShowUnFollowDialog.value = false },
            isShowUnFollowDialog.value,
            stringResource(
                id = R.string.unfollow
            ),
            stringResource(id = R.string.unfollow_user),
            stringResource(
                id = R.string.are_you_sure_unfollow
            ) + " " + selectionDataForMoreOptions.value.account.username,
            { isShowUnFollowDialog.value = false },
            {
                // Unfollowing always passes through this confirmation, while following is sent
                // straight from the handler.
                postsViewModel.unfollowUser(id.value)
                // The flag is flipped on the held FollowUnfollowData object itself, without
                // waiting for a response; no new value is assigned to isFollowing.
                isFollowing.value.following = !isFollowing.value.following
                isShowUnFollowDialog.value = false
            },
        )

    // Menu entries in display order. The position of each entry is the index passed to
    // onBottomSheetOptionPressed, so reordering entries here changes which action runs.
    val posOSelfOption: List<BottomSheetModal>
    // Another user's post gets eight entries: share, copy link, mention, private mention, mute,
    // follow or unfollow, block and report.
    if (id.value != userId) {
        posOSelfOption =
            listOf(
                BottomSheetModal(
                    stringResource(id = R.string.share),
                    painterResource(id = R.mipmap.share)
                ),
                BottomSheetModal(
                    stringResource(id = R.string.copy_link),
                    painterResource(id = R.mipmap.copy)
                ),
                BottomSheetModal(
                    "${stringResource(id = R.string.mention)} @${accountName.value}",
                    painterResource(id = R.mipmap.profile)
                ),
                BottomSheetModal(
                    "${
                        stringResource(
                            id = R.string.privately_mention
                        )
                    } @${accountName.value}",
                    painterResource(id = R.mipmap.profile)
                ),
                BottomSheetModal(
                    stringResource(id = R.string.mute),
                    painterResource(id = R.mipmap.mute)
                ),
                BottomSheetModal(
                    "${
                        stringResource(
                            id = if (!isFollowing.value.following) R.string.follow else R.string.unfollow
                        )
                    } @${accountName.value}",
                    painterResource(id = R.mipmap.follow)
                ),
                BottomSheetModal(
                    stringResource(id = R.string.block),
                    painterResource(id = R.mipmap.block)
                ),
                BottomSheetModal(
                    stringResource(id = R.string.report),
                    painterResource(id = R.mipmap.report)
                ),
            )
    } else {
        // The user's own posts get five entries. Positions 2 to 4 mean pin, edit and delete here,
        // but mention, private mention and mute in the other list; the handler tells them apart by
        // comparing account ids.
        posOSelfOption =
            listOf(
                BottomSheetModal(
                    stringResource(id = R.string.share),
                    painterResource(id = R.mipmap.share)
                ),
                BottomSheetModal(
                    stringResource(id = R.string.copy_link),
                    painterResource(id = R.mipmap.copy)
                ),
                BottomSheetModal(
                    stringResource(id = R.string.pin_to_profile),
                    painterResource(id = R.mipmap.pin)
                ),
                BottomSheetModal(
                    stringResource(id = R.string.edit),
                    painterResource(id = R.mipmap.edit_post)
                ),
                BottomSheetModal(
                    stringResource(id = R.string.delete),
                    painterResource(id = R.mipmap.delete_post)
                ),
            )
    }

    // Composed only while the flag is set. Dismissing the sheet hides it first and removes it from
    // composition afterwards.
    if (isShowMoreSheet.value)
        BottomSheet(
            bottomSheetState,
            {
                // hide suspends until the animation ends, so clearing the flag afterwards keeps
                // the sheet from vanishing in the middle of the animation.
                scope.launch {
                    bottomSheetState.hide()
                    isShowMoreSheet.value = false
                }
            },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(dimen_150dp, dimen_400dp),
                verticalArrangement = Arrangement.Center,
            ) {
                // One clickable row per menu entry; optin is the entry's position in the chosen
                // list.
                for (optin in posOSelfOption.indices)
                    Row(
                        modifier =
                            Modifier
                                .clickable {
                                    // The sheet is hidden before the action runs, so any dialog or
                                    // navigation that the action starts opens after the sheet has
                                    // closed.
                                    scope.launch {
                                        bottomSheetState.hide()
                                        isShowMoreSheet.value = false
                                        // Receives the state holders themselves rather than their
                                        // values, so the handler can change the selection, the
                                        // confirm modal and the follow flags directly.
                                        onBottomSheetOptionPressed(
                                            selectionDataForMoreOptions,
                                            context,
                                            userId,
                                            userData,
                                            accountName,
                                            navController,
                                            postsViewModel,
                                            deleteRequestModal,
                                            isShowDialog,
                                            isFollowing,
                                            isShowUnFollowDialog,
                                            id,
                                            optin
                                        )
                                    }
                                }
                                .height(50.dp)
                                .padding(horizontal = 30.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Positions 6 and 7, block and report in the other-user list, get the loss
                        // colour. The own-post list has only five entries, so every icon there
                        // uses the default tint.
                        Image(
                            posOSelfOption[optin].painter,
                            posOSelfOption[optin].title,
                            modifier = Modifier.size(25.dp),
                            contentScale = ContentScale.Inside,
                            colorFilter =
                                ColorFilter.tint(
                                    if (optin == 6) {
                                        AppColors.icons_loss
                                    } else if (optin == 7) {
                                        AppColors.icons_loss
                                    } else {
                                        AppColors.icons_default
                                    },
                                ),
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                        // The label colour follows the same position rule as the icon tint.
                        ZuluText(
                            text = posOSelfOption[optin].title,
                            color =
                                if (optin == 6) {
                                    AppColors.text_loss
                                } else if (optin == 7) {
                                    AppColors.text_loss
                                } else {
                                    AppColors.text_heading
                                },
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                    }
            }
        }

    // A single confirm sheet serves mute, block and delete. Its texts come from
    // deleteRequestModal, which the handler fills in before raising isShowDialog.
    if (isShowDialog.value) {
        CommonConfirmBottomSheet(
            { isShowDialog.value = false },
            isShowDialog.value,
            stringResource(id = R.string.confirm),
            deleteRequestModal.value.title,
            deleteRequestModal.value.subTitle,
            { isShowDialog.value = false },
            {
                // Dispatches on the action string set by onBottomSheetOptionPressed. Block and
                // mute are skipped when no account id is held. Delete uses the selected post's id,
                // not the account id.
                when (deleteRequestModal.value.actionType) {
                    "block" -> {
                        if (id.value != "")
                            postsViewModel.blockUser(id.value)
                    }

                    "mute" -> {
                        if (id.value != "")
                            postsViewModel.muteUser(id.value)
                    }

                    "delete" -> {
                        postsViewModel.deletePost(selectionDataForMoreOptions.value.id)
                    }
                }
                // The sheet closes whether or not a request was sent, including for an unmatched
                // action string.
                isShowDialog.value = false
            },
        )
    }

    // Keyed on Unit, this runs once when the screen enters composition. It asks for the context
    // (descendants) of the opened post.
    LaunchedEffect(Unit) {
        // Uses the id of the post remembered at first composition.
        postsViewModel.getPostContext(localDataPassing.value.item.id)
    }

    // Asks for the relation to the initial author when the screen enters composition, and again
    // for each new menu target. The request carries a single account, so only the first returned
    // relation is used.
    LaunchedEffect(id.value) {
        // The old relation is cleared first, so a previous target's follow state is not shown
        // while the new request is pending.
        isFollowing.value = FollowUnfollowData()
        postsViewModel.getUserRelations(UserRelationRequest().apply { accountIds = listOf(id.value) })
    }

    // Keyed on both flags. When isTimeLineUpdated is raised, the effect clears it and points
    // localDataPassing at data.
    LaunchedEffect(postsViewModel, isTimeLineUpdated.value, isViewChanged.value) {
        if (isTimeLineUpdated.value) {
            isTimeLineUpdated.value = false
            // data is the element re-read from SocialSingleton during the recomposition that
            // restarted this effect.
            localDataPassing.value = data
        }
    }

    // The observers are registered once for this screen.
    LaunchedEffect(postsViewModel) {
        // Observers are tied to the lifecycle owner, so they stop with the screen; each callback
        // only writes into remembered state.
        postsViewModel.userRelationResponseLiveData.observe(owner) {
            it.data.data.firstOrNull()?.let { relation ->
                isFollowing.value = relation
            }
        }
        // A context response replaces the reply list, its id list and the map entry for the opened
        // post; it never appends to them.
        postsViewModel.postContextLiveData.observe(owner) {
            postRelationData.value = it
            postTimeline.clear()
            postTimeline.addAll(it.data.data.descendants)
            postsIds.clear()
            postsIds.addAll(it.data.data.descendants.map { post -> post.id })
            // The map entry keyed by the opened post's id is what the reply list below renders.
            list[data.item.id] = it.data.data.descendants
        }
        // Any error clears the loader and shows the message in a short toast.
        postsViewModel.apiError.observe(owner) {
            showLoader.value = false
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    // The body takes the remaining height through weight(1f), and the reply bar sits below it.
    Column(
        modifier =
            Modifier
                .background(AppColors.background)
                .fillMaxHeight()
                .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            // Without replies the post is shown outside a list, followed by a divider. Below it,
            // the branch further down shows either a spinner or the empty view.
            if (postRelationData.value.data.data.descendants.isEmpty()) {
                // The opened post is rendered with index 0 and true; replies pass their list index
                // and false.
                PostRow(
                    appViewModel,
                    navController,
                    0,
                    localDataPassing.value.item,
                    postsViewModel,
                    showLoader,
                    true,
                    isTimeLineUpdated,
                    isViewChanged,
                    onCommentClick = {},
                    onLikeClick = {
                        if (localDataPassing.value.item.favourited) {
                            // Already liked: the flag is cleared and the count lowered before the
                            // request. Worked example: a post with 5 likes that is not yet liked
                            // becomes favourited with 6 likes and likePost is called; a second tap
                            // returns it to false and 5 and calls unLikePost.
                            localDataPassing.value.item.favourited = false
                            localDataPassing.value.item.favouritesCount -= 1
                            postsViewModel.unLikePost(it)
                        } else {
                            localDataPassing.value.item.favourited = true
                            localDataPassing.value.item.favouritesCount += 1
                            postsViewModel.likePost(it)
                        }
                        // Keep the shared timeline in sync with the changed post
                        data.item = localDataPassing.value.item
                        if (mDataList.isNotEmpty()) mDataList[SocialSingleton.getInstance().tapCount] = data
                        SocialSingleton.getInstance().localDataPassing = mDataList
                        isTimeLineUpdated.value = true
                    },
                    onBoostClick = {
                        if (localDataPassing.value.item.reBlogged) {
                            // Boost toggles the same way as likes, with reBlogged and reBlogsCount
                            // moving together: unboosting a post with 3 boosts leaves 2 and then
                            // calls unBoostPost.
                            localDataPassing.value.item.reBlogged = false
                            localDataPassing.value.item.reBlogsCount -= 1
                            postsViewModel.unBoostPost(it)
                        } else {
                            localDataPassing.value.item.reBlogged = true
                            localDataPassing.value.item.reBlogsCount += 1
                            postsViewModel.boostPost(it)
                        }
                        data.item = localDataPassing.value.item
                        if (mDataList.isNotEmpty()) mDataList[SocialSingleton.getInstance().tapCount] = data
                        SocialSingleton.getInstance().localDataPassing = mDataList
                        isTimeLineUpdated.value = true
                    },
                    onBookmarkClick = {
                        if (localDataPassing.value.item.bookmarked) {
                            // Bookmarks keep no count; only the flag changes before the matching
                            // request.
                            localDataPassing.value.item.bookmarked = false
                            postsViewModel.unBookmarkPost(it)
                        } else {
                            localDataPassing.value.item.bookmarked = true
                            postsViewModel.bookmarkPost(it)
                        }
                        data.item = localDataPassing.value.item
                        if (mDataList.isNotEmpty()) mDataList[SocialSingleton.getInstance().tapCount] = data
                        SocialSingleton.getInstance().localDataPassing = mDataList
                        isTimeLineUpdated.value = true
                    },
                    onMoreClick = {
                        accountName.value = data.item.account.username
                        id.value = data.item.account.id
                        selectionDataForMoreOptions.value = data.item
                        isShowMoreSheet.value = true
                    },
                )
                Box(
                    modifier =
                        Modifier
                            .padding(dimen_20dp)
                            .fillMaxWidth()
                            .height(dimen_1dp)
                            .background(AppColors.hightlight_dark)
                )
            }
            if (postRelationData.value.data.data.descendants.isNotEmpty()) {
                // With replies, the opened post and its replies share one scrolling list, so the
                // post scrolls away with them.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .layoutId("video_lazy_column"),
                ) {
                    // The first list item repeats the single-post layout with the same handlers,
                    // so a change to one copy of these handlers has to be made in the other copy
                    // too.
                    item {
                        PostRow(
                            appViewModel,
                            navController,
                            0,
                            localDataPassing.value.item,
                            postsViewModel,
                            showLoader,
                            true,
                            isTimeLineUpdated,
                            isViewChanged,
                            onCommentClick = {},
                            onLikeClick = {
                                if (localDataPassing.value.item.favourited) {
                                    // Same in-place toggle and singleton write-back as in the
                                    // single-post layout.
                                    localDataPassing.value.item.favourited = false
                                    localDataPassing.value.item.favouritesCount -= 1
                                    postsViewModel.unLikePost(it)
                                } else {
                                    localDataPassing.value.item.favourited = true
                                    localDataPassing.value.item.favouritesCount += 1
                                    postsViewModel.likePost(it)
                                }
                                data.item = localDataPassing.value.item
                                if (mDataList.isNotEmpty()) mDataList[SocialSingleton.getInstance().tapCount] = data
                                SocialSingleton.getInstance().localDataPassing = mDataList
                                isTimeLineUpdated.value = true
                            },
                            onBoostClick = {
                                if (localDataPassing.value.item.reBlogged) {
                                    localDataPassing.value.item.reBlogged = false
                                    localDataPassing.value.item.reBlogsCount -= 1
                                    postsViewModel.unBoostPost(it)
                                } else {
                                    localDataPassing.value.item.reBlogged = true
                                    localDataPassing.value.item.reBlogsCount += 1
                                    postsViewModel.boostPost(it)
                                }
                                data.item = localDataPassing.value.item
                                if (mDataList.isNotEmpty()) mDataList[SocialSingleton.getInstance().tapCount] = data
                                SocialSingleton.getInstance().localDataPassing = mDataList
                                isTimeLineUpdated.value = true
                            },
                            onBookmarkClick = {
                                if (localDataPassing.value.item.bookmarked) {
                                    localDataPassing.value.item.bookmarked = false
                                    postsViewModel.unBookmarkPost(it)
                                } else {
                                    localDataPassing.value.item.bookmarked = true
                                    postsViewModel.bookmarkPost(it)
                                }
                                data.item = localDataPassing.value.item
                                if (mDataList.isNotEmpty()) mDataList[SocialSingleton.getInstance().tapCount] = data
                                SocialSingleton.getInstance().localDataPassing = mDataList
                                isTimeLineUpdated.value = true
                            },
                            onMoreClick = {
                                accountName.value = data.item.account.username
                                id.value = data.item.account.id
                                selectionDataForMoreOptions.value = data.item
                                isShowMoreSheet.value = true
                            },
                        )
                        Box(
                            modifier =
                                Modifier
                                    .padding(dimen_20dp)
                                    .fillMaxWidth()
                                    .height(dimen_1dp)
                                    .background(AppColors.hightlight_dark)
                        )
                    }
                    // Renders nothing when the map has no entry for this post. The list is copied
                    // before it is handed to itemsIndexed. A reply's onMoreClick retargets id,
                    // which restarts the relation request for that reply's author.
                    list[data.item.id]?.let { comments ->
                        itemsIndexed(comments.toList()) { index, comment ->
                            PostRow(
                                appViewModel,
                                navController,
                                index,
                                comment,
                                postsViewModel,
                                showLoader,
                                false,
                                isTimeLineUpdated,
                                isViewChanged,
                                onCommentClick = {},
                                onLikeClick = {
                                    if (comment.favourited) {
                                        // Reply toggles change only the reply object and call the
                                        // view model. Unlike the opened post, replies are not
                                        // written back into the singleton list, though
                                        // isTimeLineUpdated is still raised.
                                        comment.favourited = false
                                        comment.favouritesCount -= 1
                                        postsViewModel.unLikePost(it)
                                    } else {
                                        comment.favourited = true
                                        comment.favouritesCount += 1
                                        postsViewModel.likePost(it)
                                    }
                                    isTimeLineUpdated.value = true
                                },
                                onBoostClick = {
                                    if (comment.reBlogged) {
                                        // On a reply, the flag and the count move together: 0
                                        // boosts becomes 1 on the first tap and goes back to 0 on
                                        // the next.
                                        comment.reBlogged = false
                                        comment.reBlogsCount -= 1
                                        postsViewModel.unBoostPost(it)
                                    } else {
                                        comment.reBlogged = true
                                        comment.reBlogsCount += 1
                                        postsViewModel.boostPost(it)
                                    }
                                    isTimeLineUpdated.value = true
                                },
                                onBookmarkClick = {
                                    if (comment.bookmarked) {
                                        // Bookmarking a reply only flips its flag before the
                                        // request.
                                        comment.bookmarked = false
                                        postsViewModel.unBookmarkPost(it)
                                    } else {
                                        comment.bookmarked = true
                                        postsViewModel.bookmarkPost(it)
                                    }
                                    isTimeLineUpdated.value = true
                                },
                                onMoreClick = {
                                    accountName.value = comment.account.username
                                    id.value = comment.account.id
                                    selectionDataForMoreOptions.value = comment
                                    isShowMoreSheet.value = true
                                },
                            )
                        }
                    }
                }
            } else if (postRelationData.value.data.status == 0) {
                // Shown while the response status is 0 and no replies have arrived.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(
                        color = AppColors.theme,
                    )
                }
            } else {
                // Any other status with no replies shows the empty view with an empty description.
                NoDataView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    title = stringResource(R.string.no_comments),
                    description = "",
                )
            }
        }
        // Reply bar: a tap anywhere on it opens the composer as a reply to the opened post.
        Row(
            modifier =
                Modifier
                    .clickable {
                        // Clears the edit state left by an earlier edit action, so the composer
                        // receives an empty selectedPost and the selection is no longer marked for
                        // editing.
                        selectionDataForMoreOptions.value.isEditPost = false
                        userData.selectedPost = InternalData()
                        SocialSingleton.getInstance().dataHelper = userData
                        // The reply target is always the opened post, even when the last menu used
                        // was a reply's; the edit action sets this to an empty string instead.
                        SocialSingleton.getInstance().inReplyToId = data.item.id
                        navController.navigate("create_post")
                    }
                    .padding(dimen_16dp)
                    .clip(RoundedCornerShape(dimen_10dp))
                    .background(AppColors.nav_header_back)
                    .height(dimen_40dp)
                    .fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(dimen_10dp))
            Image(
                painter = painterResource(id = R.mipmap.emojies),
                "",
                modifier = Modifier.size(dimen_25dp),
            )
            // Shows the current menu target's username, which changes after a reply's menu has
            // been opened.
            ZuluText(
                text = "${stringResource(id = R.string.reply_to)} ${accountName.value}",
                modifier = Modifier
                    .padding(dimen_4dp)
                    .weight(1f),
                color = AppColors.txt_grey,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
            )
            Spacer(modifier = Modifier.width(dimen_10dp))
            Image(
                painter = painterResource(id = R.mipmap.attachments),
                "",
                modifier = Modifier.size(dimen_25dp),
            )
            Spacer(modifier = Modifier.width(dimen_10dp))
            Image(
                painter = painterResource(id = R.mipmap.microphone),
                "",
                modifier = Modifier.size(dimen_25dp),
            )
            Spacer(modifier = Modifier.width(dimen_10dp))
        }
    }
}

/**
 * Runs the action for a menu position. Positions 0 and 1 behave the same for every post; positions
 * 2 to 4 branch on whether the selected post's author is the signed-in user; positions 5 and 6
 * exist only in the other-user list.
 */
internal fun onBottomSheetOptionPressed(
    postDetailModel: MutableState<InternalData>,
    context: Context,
    stringUserId: String,
    userData: DataHelper,
    userName: MutableState<String>,
    navController: NavController,
    postsViewModel: SocialPostsViewModel,
    deleteRequestModal: MutableState<DeleteRequestModal>,
    isShowDialog: MutableState<Boolean>,
    isFollowing:
    MutableState<FollowUnfollowData>,
    isShowUnFollowDialog: MutableState<Boolean>,
    userId: MutableState<String>,
    index: Int,

    ) {

    when (index) {
        // Share and copy both use the selected post's url.
        0 -> Utils.shareIntent(postDetailModel.value.url, context)
        1 -> Utils.copyToClipboard(context, postDetailModel.value.url)
        2 -> {
            // The own/other test here uses the selected post's author, while the menu list was
            // chosen from id; onMoreClick sets both from the same post, so they agree.
            if (stringUserId != postDetailModel.value.account.id) {
                // The mention prefers acct and falls back to the held username when acct is empty:
                // with an empty acct and a held username of user1, the mention becomes @user1.
                userData.mention = "@${postDetailModel.value.account.acct.ifEmpty { userName.value }}"
                // The plain mention writes access 0; the private mention branch below writes 1.
                userData.access = 0
                // The updated helper is stored in the singleton before navigating, because the
                // composer route is given no arguments here.
                SocialSingleton.getInstance().dataHelper = userData
                navController.navigate("create_post")
            } else {
                // For the user's own post, position 2 is pin. The request depends on the current
                // flag, and the flag is then flipped locally without waiting for a reply.
                if (postDetailModel.value.pinned) {
                    postsViewModel.unPinPost(postDetailModel.value.id)
                } else {
                    postsViewModel.pinPost(postDetailModel.value.id)
                }
                postDetailModel.value.pinned = !postDetailModel.value.pinned
            }
        }

        3 -> {
            if (stringUserId != postDetailModel.value.account.id) {
                // The private mention falls back to the selected post's own username rather than
                // to the held userName state.
                userData.mention = "@${postDetailModel.value.account.acct.ifEmpty { postDetailModel.value.account.username }}"
                userData.access = 1
                SocialSingleton.getInstance().dataHelper = userData
                navController.navigate("create_post")
            } else {
                // For the user's own post, position 3 is edit: mention and access are reset, and
                // the post is marked for editing and handed over through selectedPost.
                userData.mention = ""
                userData.access = 0
                postDetailModel.value.isEditPost = true
                userData.selectedPost = postDetailModel.value
                // Clears the reply id that the reply bar sets, so an earlier reply target is not
                // carried into the edit.
                SocialSingleton.getInstance().inReplyToId = ""
                SocialSingleton.getInstance().dataHelper = userData
                navController.navigate("create_post")
            }
        }

        4 -> {
            // Position 4 is mute for other users' posts and delete for the user's own. Both only
            // prepare the confirm sheet; the request itself is sent from its confirm action.
            if (stringUserId != postDetailModel.value.account.id) {
                deleteRequestModal.value.actionType = "mute"
                deleteRequestModal.value.title =
                    ContextCompat.getString(context, R.string.warning)
                // Every occurrence of the literal text username in the loaded string is replaced
                // with the held name.
                deleteRequestModal.value.subTitle =
                    ContextCompat.getString(context, R.string.mute_msg)
                        .replace("username", userName.value)
            } else {
                deleteRequestModal.value.actionType = "delete"
                deleteRequestModal.value.title =
                    ContextCompat.getString(context, R.string.warning)
                deleteRequestModal.value.subTitle =
                    ContextCompat.getString(context, R.string.delete_msg)
            }
            isShowDialog.value = true
        }

        5 -> {
            // Unfollowing goes through the confirm sheet. Following is sent at once, and the flag
            // is flipped on the held object.
            if (isFollowing.value.following) {
                isShowUnFollowDialog.value = true
            } else {
                postsViewModel.followUser(userId.value)
                isFollowing.value.following = !isFollowing.value.following
            }
        }

        // Block is reachable only from the other-user list, since the own-post list has five
        // entries; it uses the same confirm sheet and placeholder replacement as mute.
        6 -> {
            deleteRequestModal.value.actionType = "block"
            deleteRequestModal.value.title = ContextCompat.getString(context, R.string.warning)
            deleteRequestModal.value.subTitle =
                ContextCompat.getString(context, R.string.block_msg)
                    .replace("username", userName.value)
            isShowDialog.value = true
        }

    }
}
