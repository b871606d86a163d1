/*
 * Renders one member's profile screen in Jetpack Compose: a banner image, a scrolling list laid
 * over it, and a transparent toolbar drawn on top. The list holds the member's header, follower
 * and following counts, a sticky filter header and the posts. CommunityProfile keeps all screen
 * state in remembered MutableStates, starts the profile and relation requests once, and copies
 * LiveData results from two Hilt view models into that state. Two index-based handlers turn a
 * tapped menu row into an action. Actions that need confirmation fill one shared
 * DeleteRequestModal and raise one confirm sheet, which dispatches on the model's actionType
 * string. LeaderBanner draws the avatar, the names and the follow control, and CFilterPostsRow
 * draws one selectable filter tab.
 */
package com.community.view.authorized.social.profile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.bottom_sheet.AllStatsBottomSheet
import com.community.components.bottom_sheet.BottomSheet
import com.community.components.bottom_sheet.CommonConfirmBottomSheet
import com.community.components.colors.AppColors
import com.community.components.progress.Progress
import com.community.components.text.ZuluText
import com.community.modals.local_models.BottomSheetModal
import com.community.modals.local_models.DeleteRequestModal
import com.community.models.request.UserRelationRequest
import com.community.models.response.FollowUnfollowData
import com.community.models.response.InternalData
import com.community.models.response.PostContextResponse
import com.community.models.response.TimelineResponse
import com.community.models.response.UserRelationResponse
import com.community.ui.theme.getDimen_100dp
import com.community.ui.theme.getDimen_150dp
import com.community.ui.theme.getDimen_18sp
import com.community.ui.theme.getDimen_20dp
import com.community.ui.theme.getDimen_20sp
import com.community.ui.theme.getDimen_24dp
import com.community.ui.theme.getDimen_30dp
import com.community.ui.theme.getDimen_400dp
import com.community.utils.Utils
import com.community.viewModels.SocialDashboardViewModel
import com.community.viewModels.SocialPostsViewModel
import kotlinx.coroutines.launch
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.community.models.local.DataHelper
import com.community.models.response.Account
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_100dp
import com.community.ui.theme.dimen_14dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_150dp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_20sp
import com.community.ui.theme.dimen_200dp
import com.community.ui.theme.dimen_2dp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_35dp
import com.community.ui.theme.dimen_55dp
import com.community.ui.theme.dimen_8dp
import com.community.ui.theme.dimen_4dp

/**
 * Height of the banner image behind the list. The LazyColumn is padded from the top by
 * getDimen_100dp(), so its first item overlaps the lower part of this banner instead of starting
 * below it.
 */
private val headerHeight = 200.dp
/**
 * Height of the row in LeaderBanner that holds the avatar, the names and the follow control.
 */
private val toolbarHeight = 70.dp

/**
 * federationId identifies the profile shown. It is compared with the signed-in user's federation
 * id to choose between own-profile and other-user behaviour, and it is the id sent in the profile
 * and relation requests. navController carries the in-screen routes used below, such as
 * create_post, editProfile, muted, blocked and BadgesScreen.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun CommunityProfile(
    federationId: String,
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel
) {

    // Both view models come from hiltViewModel(). The LaunchedEffect blocks further down are keyed
    // on these instances, so their LiveData observers are added once per instance and not again on
    // every recomposition.
    val dashboardViewModel: SocialDashboardViewModel = hiltViewModel()
    val postsViewModel: SocialPostsViewModel = hiltViewModel()

    val lifecycleOwner = LocalLifecycleOwner.current
    // showLoader drives the spinner in the posts area when no posts are present; the
    // excluded-replies result and any API error clear it. showFullScreenLoader drives the Progress
    // overlay: it is raised before the profile request, handed to the profile-loaded observer, and
    // cleared when a direct room result arrives.
    val showLoader = remember { mutableStateOf(false) }
    val showFullScreenLoader = remember { mutableStateOf(false) }
    // isUpdated is used as a toggle: its value is flipped after a relation or post field is
    // changed in place, so its readers recompose. Readers depend only on the change, never on
    // whether it is true or false.
    val isUpdated = remember {
        mutableStateOf(false)
    }
    val isViewChanged = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    rememberPagerState(pageCount = { 3 })
    val androidVersion = remember {
        mutableIntStateOf(0)
    }
    // Shared DataHelper from SocialSingleton. Fields set on it here and in the option handlers
    // carry data to other routes, such as the mention and access values read by create_post and
    // the account read by editProfile.
    val dataHelper = SocialSingleton.getInstance().dataHelper
    // Recomputed on every recomposition. A null stored federation id is replaced by an empty
    // string before the comparison, so the comparison itself never sees null. The result selects
    // the top menu, the relation request and the follow control.
    dataHelper.isCurrentUser = (Utils.getFederationUserId(context) ?: "") == federationId
    // Timeline buckets filled by the posts view model's observers. pinnedTimeLines is written by
    // both the pinned stream and the excluded-replies stream, so it holds whichever result arrived
    // last.
    val pinnedTimeLines = remember { mutableStateOf(TimelineResponse()) }
    val onlyRepliesTimeLines = remember { mutableStateOf(TimelineResponse()) }
    val onlyMediaTimeLines = remember {
        mutableStateOf(
            TimelineResponse()
        )
    }
    // Relation of the signed-in user to this profile. Only the first entry of its data list is
    // read, by LeaderBanner's follow control, which matches the single-id request sent below.
    val userRelationResponse = remember {
        mutableStateOf(
            UserRelationResponse()
        )
    }

    // Seeded from dataHelper.userAccount at first composition. The banner, the counts, the menus
    // and the confirm sheet all read this state, and it is passed as MutableState to the
    // profile-loaded observer and the relation observer.
    val userAccount = remember {
        mutableStateOf(dataHelper.userAccount)
    }

    // Scope for running the suspending bottomSheet.hide() from dismiss callbacks, which are not
    // coroutines themselves.
    var coroutineScope = rememberCoroutineScope()


    // Icons for the counts row, resolved once per composition of this screen and reused by the
    // items below.
    val followPainter = painterResource(R.mipmap.follow_icon)
    val postsPainter = painterResource(R.mipmap.posts_icon)

    // Starts false and selects which post menu is built: the own-post rows or the other-author
    // rows. It is a separate value from dataHelper.isCurrentUser, which selects the top menu, the
    // relation request and the follow control.
    val isCurrentUser = remember {
        mutableStateOf(false)
    }

    // Post whose menu is open. Its account supplies the username in menu titles and confirm
    // messages and the id for relation actions. Its own id is used by delete, and its pinned flag
    // picks the pin or unpin title.
    val selectionDataForMoreOptions =
        remember { mutableStateOf(InternalData()) }
    // Follow flag for the selected post's author. Follow and unfollow flip the boolean inside the
    // existing object without replacing the state value, so the change shows up at the next
    // recomposition.
    val followUnfollowData =
        remember { mutableStateOf(FollowUnfollowData()) }

    val isShowMorePostSheet = remember {
        mutableStateOf(false)
    }
    // One request shared by every confirmation. A handler sets actionType, title and subTitle on
    // this same instance before raising isShowDialog, and the confirm sheet reads them when it is
    // composed.
    val deleteRequestModel = remember {
        mutableStateOf(
            DeleteRequestModal()
        )
    }
    // Raised by the option handlers once deleteRequestModel is filled. It is lowered by the
    // sheet's dismiss, cancel and confirm.
    val isShowDialog = remember {
        mutableStateOf(false)
    }
    // unfollowSheet is raised by post option 5 when the author is already followed. muteSheet
    // gates a separate mute question sheet.
    val unfollowSheet = remember {
        mutableStateOf(false)
    }
    val muteSheet = remember {
        mutableStateOf(false)
    }

    val qrPopUp = remember { mutableStateOf(false) }

    val shareBottomSheet =
        remember { mutableStateOf(TimelineResponse()) }

    // The same sheet state is passed to BottomSheet by both the profile menu and the post menu.
    // skipPartiallyExpanded makes each sheet open fully expanded.
    var bottomSheet =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // isMute and isBlock choose the Mute or Unmute and Block or Unblock titles, and they decide
    // which action type the handlers prepare. Both are handed to the relation observer.
    val isMute = remember {
        mutableStateOf(false)
    }

    val isBlock = remember {
        mutableStateOf(false)
    }

    // isShowMoreSheet is toggled by the more icon in the toolbar and gates the profile menu sheet.
    val isShowMoreSheet = remember {
        mutableStateOf(false)
    }
    // Read by the confirm sheet to pick its target account. When true it acts on userAccount, the
    // profile shown; when false it acts on the selected post's author. It is passed to the top
    // menu's click action.
    val isFromTopMoreTap = remember {
        mutableStateOf(false)
    }

    // Called on every recomposition. The DisposableEffect below sets the state back to false once,
    // when the screen leaves composition, and the back icon also sets it to false before popping.
    appViewModel.updateScreenState(true)

    DisposableEffect(Unit) {
        onDispose {
            appViewModel.updateScreenState(false)
        }
    }

    // Full-screen overlay shown while the profile request is pending.
    Progress(showFullScreenLoader.value)
    rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Confirm sheet for unfollowing a post's author. Confirm sends the unfollow for the selected
    // account id, flips the follow flag inside FollowUnfollowData, and then closes the sheet.
    // Closing writes unfollowSheet, which recomposes the screen, so the post menu is rebuilt with
    // the new follow title.
    if (unfollowSheet.value) {
        val title = stringResource(R.string.unfollow_user)
        val button = stringResource(id = R.string.unfollow)
        var message = stringResource(id = R.string.are_you_sure_unfollow)
        // The localized question is followed by a space and the username; for example the username
        // user1 gives the question text followed by " user1".
        message = "$message ${selectionDataForMoreOptions.value.account.username}"
        CommonConfirmBottomSheet(
            onDismiss = {
                unfollowSheet.value = false
            }, showBottomSheet = unfollowSheet.value,
            buttonTitle = button,
            title = title,
            msg = message,
            cancel = {
                unfollowSheet.value = false
            },
            confirm = {
                postsViewModel.unfollowUser(selectionDataForMoreOptions.value.account.id)
                followUnfollowData.value.following = !followUnfollowData.value.following
                unfollowSheet.value = false
            }
        )
    }

    // Question sheet for muting the selected post's author. It builds the same
    // question-plus-username message as the unfollow sheet.
    if (muteSheet.value) {
        val title = stringResource(R.string.mute_user)
        val button = stringResource(id = R.string.mute)
        var message = stringResource(id = R.string.are_you_sure_mute)
        message = "$message ${selectionDataForMoreOptions.value.account.username}"
        CommonConfirmBottomSheet(
            onDismiss = {
                muteSheet.value = false
            }, showBottomSheet = muteSheet.value,
            buttonTitle = button,
            title = title,
            msg = message,
            cancel = {
                muteSheet.value = false
            },
            confirm = {
                deleteRequestModel.value.actionType = "mute"
                deleteRequestModel.value.title = context.getString(R.string.warning)
                deleteRequestModel.value.subTitle = context.getString(R.string.mute_msg).replace(
                    "username",
                    selectionDataForMoreOptions.value.account.username
                )
                muteSheet.value = false
            }
        )
    }

    // One confirm sheet serves mute, unmute, block, unblock and a post's delete. Its title and message come from
    // deleteRequestModel, and its action comes from the actionType string set by the menus.
    if (isShowDialog.value) {
        // Title and message are taken as they are from deleteRequestModel, so they show whatever
        // the last handler wrote there. Only the button label is fixed to Confirm.
        val title = deleteRequestModel.value.title
        val button = stringResource(id = R.string.confirm)
        val message = deleteRequestModel.value.subTitle
        CommonConfirmBottomSheet(
            onDismiss = {
                isShowDialog.value = false
            }, showBottomSheet = isShowDialog.value,
            buttonTitle = button,
            title = title,
            msg = message,
            cancel = {
                isShowDialog.value = false
            },
            confirm = {
                // The top "more" menu acts on the profile's account, the post menu on the post's author
                val activeModel = if (isFromTopMoreTap.value) userAccount.value else selectionDataForMoreOptions.value.account
                when (deleteRequestModel.value.actionType) {
                    "unmute" -> {
                        // Each relation action is skipped when the chosen account's id is empty,
                        // so no request is sent without an id.
                        if (activeModel.id != "")
                            postsViewModel.unMuteUser(activeModel.id)
                    }
                    "unblock" -> {
                        if (activeModel.id != "")
                            postsViewModel.unBlockUser(activeModel.id)
                    }
                    "mute" -> {
                        // Mute and block also call filterData with the same account id, right
                        // after the relation request.
                        if (activeModel.id != "") {
                            postsViewModel.muteUser(activeModel.id)
                            postsViewModel.filterData(activeModel.id)
                        }
                    }
                    "block" -> {
                        if (activeModel.id != "") {
                            postsViewModel.blockUser(activeModel.id)
                            postsViewModel.filterData(activeModel.id)
                        }
                    }
                    "delete" -> postsViewModel.deletePost(selectionDataForMoreOptions.value.id)
                    else -> {}
                }
                isShowDialog.value = false
            }
        )
    }

    // Rows of the post menu, rebuilt on every recomposition. For other authors the rows are 0
    // share, 1 copy link, 2 mention, 3 private mention, 4 mute or unmute, 5 follow or unfollow, 6
    // block, 7 report. For own posts they are 0 share, 1 copy link, 2 pin or unpin, 3 edit, 4
    // delete. These positions are the option numbers in onBottomSheetOptionPressedForPosts, so
    // reordering rows changes which action a tap runs.
    val statusTypePostList =
        if (!isCurrentUser.value) {
            listOf(
                BottomSheetModal(
                    stringResource(R.string.share),
                    painterResource(id = R.mipmap.share)
                ),
                BottomSheetModal(
                    stringResource(R.string.copy_link),
                    painterResource(id = R.mipmap.copy)
                ),
                BottomSheetModal(
                    stringResource(R.string.mention) + " @" + selectionDataForMoreOptions.value.account.username,
                    painterResource(
                        id = R.mipmap.profile
                    )
                ),
                BottomSheetModal(
                    stringResource(R.string.privately_mention) + " @" + selectionDataForMoreOptions.value.account.username,
                    painterResource(
                        id = R.mipmap.profile
                    )
                ),
                BottomSheetModal(
                    if (isMute.value) stringResource(R.string.unmute) else stringResource(
                        R.string.mute
                    ),
                    painterResource(id = R.mipmap.mute)
                ),
                BottomSheetModal(
                    if (followUnfollowData.value.following) stringResource(R.string.unfollow) + " @" + selectionDataForMoreOptions.value.account.username else stringResource(
                        id = R.string.follow
                    ) + " @" + selectionDataForMoreOptions.value.account.username,
                    painterResource(id =  R.mipmap.follow)
                ),
                BottomSheetModal(
                    stringResource(R.string.block),
                    painterResource(id = R.mipmap.block)
                ),
                BottomSheetModal(
                    stringResource(R.string.report),
                    painterResource(id = R.mipmap.report)
                )
            )
        } else {
            listOf(
                BottomSheetModal(
                    stringResource(R.string.share),
                    painterResource(id = R.mipmap.share)
                ),
                BottomSheetModal(
                    stringResource(R.string.copy_link),
                    painterResource(id = R.mipmap.copy)
                ),
                BottomSheetModal(
                    if (selectionDataForMoreOptions.value.pinned) stringResource(R.string.unpin_to_profile) else stringResource(
                        R.string.pin_to_profile
                    ),
                    painterResource(id = R.mipmap.pin)
                ),
                BottomSheetModal(
                    stringResource(R.string.edit),
                    painterResource(id = R.mipmap.edit_post)
                ),
                BottomSheetModal(
                    stringResource(R.string.delete),
                    painterResource(id = R.mipmap.delete_post)
                )
            )
        }

    // Runs once, when the screen enters composition. The loader is raised before the request is
    // started, so it is already visible while getPersonalProfile is working.
    LaunchedEffect(Unit) {
        showFullScreenLoader.value = true
        dashboardViewModel.getPersonalProfile(federationId)
    }

    // Relation lookup only for another user's profile. The request holds exactly one account id,
    // so the first entry of the response is this profile's relation; for the own profile no
    // request is sent and the follow control is not drawn.
    LaunchedEffect(Unit) {
        if (!dataHelper.isCurrentUser) {
            val pRequest =
                UserRelationRequest()
            pRequest.accountIds = listOf(federationId)
            postsViewModel.getUserRelations(pRequest)
        }
    }

    // Observe the profile and direct room updates from the ViewModel
    LaunchedEffect(dashboardViewModel) {
        // Observers bound to lifecycleOwner receive values only while that owner is at least
        // started, and they are removed when it is destroyed.
        dashboardViewModel.personalProfileLiveData.observe(lifecycleOwner, Observer(PersonalProfileLoadedHandler(showFullScreenLoader, context, isCurrentUser, userAccount, postsViewModel)))
        // A direct room result hides the full-screen loader and navigates to the route string it
        // carries.
        dashboardViewModel.directRoomLiveData.observe(lifecycleOwner) { data ->
            showFullScreenLoader.value = false
            navController.navigate(data)
        }
    }

    // The effect key is the ViewModel, so this set of observers is registered once per ViewModel
    // instance.
    LaunchedEffect(postsViewModel) {

        // Each timeline stream replaces its bucket as a whole. Because a new object is assigned,
        // readers of that state recompose.
        postsViewModel.pinnedTimelinesLiveData.observe(lifecycleOwner) { data ->
            pinnedTimeLines.value = data
        }

        postsViewModel.onlyRepliesTimelinesLiveData.observe(lifecycleOwner) { data ->
            onlyRepliesTimeLines.value = data
        }

        postsViewModel.onlyMediaTimelinesLiveData.observe(lifecycleOwner) { data ->
            onlyMediaTimeLines.value = data
        }

        // Relation results go to a handler that receives the relation state, the block and mute
        // flags and the account, so one result can update all four.
        postsViewModel.userRelationResponseLiveData.observe(lifecycleOwner, Observer(UserRelationHandler(userRelationResponse, isBlock, isMute, userAccount)))

        // Excluded-replies results are stored in pinnedTimeLines as well, and they end the posts
        // spinner.
        postsViewModel.excludedRepliesTimelinesLiveData.observe(lifecycleOwner) { data ->
            pinnedTimeLines.value = data
            showLoader.value = false
        }

        // An API error only clears the posts spinner; the full-screen overlay is left as it is.
        postsViewModel.apiError.observe(lifecycleOwner) {
            showLoader.value = false
        }
    }

    // Top menu for the whole profile. Clicks are handled by position in onBottomSheetOptionPressed:
    // on another user's profile share, copy link, mention, mute/unmute and block/unblock; on the
    // user's own profile share, edit profile, muted users and blocked users.
    val listOptions = if (!dataHelper.isCurrentUser) {
        listOf(
            BottomSheetModal(
                stringResource(R.string.share),
                painterResource(id = R.mipmap.share)
            ),
            BottomSheetModal(
                stringResource(R.string.copy_link),
                painterResource(id = R.mipmap.copy)
            ),
            BottomSheetModal(
                stringResource(R.string.mention) + " @" + userAccount.value.username,
                painterResource(
                    id = R.mipmap.profile
                )
            ),
            BottomSheetModal(
                if (isMute.value) stringResource(R.string.unmute) else stringResource(
                    R.string.mute
                ),
                painterResource(id = R.mipmap.mute)
            ),
            BottomSheetModal(
                if (isBlock.value) stringResource(R.string.unblock) else stringResource(
                    id = R.string.block
                ),
                painterResource(id = R.mipmap.block)
            ),
        )
    } else {
        listOf(
            BottomSheetModal(
                stringResource(R.string.share),
                painterResource(id = R.mipmap.share)
            ),
            BottomSheetModal(
                stringResource(R.string.edit_profile),
                painterResource(id = R.mipmap.profile)
            ),
            BottomSheetModal(
                stringResource(R.string.muted_users),
                painterResource(id = R.mipmap.mute)
            ),
            BottomSheetModal(
                stringResource(R.string.blocked_users),
                painterResource(id = R.mipmap.block)
            )
        )
    }

    // Profile menu sheet. It is composed only while the flag is true, so its rows are created
    // again each time it opens.
    if (isShowMoreSheet.value) {

        BottomSheet(
            sheetState = bottomSheet,
            onDismiss = {
                coroutineScope.launch {
                    // The hide animation is awaited before the flag is cleared, so the sheet
                    // slides out before it is removed from composition.
                    bottomSheet.hide()
                    isShowMoreSheet.value = false
                }
            }
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = getDimen_150dp(), max = getDimen_400dp()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start // Align the content to the start
            ) {

                // Each row's click action receives the row's index, and the index alone selects
                // the action. The order of listOptions must therefore follow the option numbers of
                // the profile handler.
                listOptions.forEachIndexed { index, item ->
                    val actionTitle = item.title
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .padding(horizontal = 30.dp)
                            .clickable(
                                indication = null,
                                interactionSource = remember {
                                    MutableInteractionSource()
                                }, onClick = MoreSheetOptionAction(coroutineScope, index, isShowMoreSheet, bottomSheet, isFromTopMoreTap, dataHelper, userAccount, context, navController, isMute, deleteRequestModel, isShowDialog, isBlock)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The destructive row takes the loss color: index 3, blocked users, on the
                        // own profile; index 4, block or unblock, on another user's profile. The
                        // text color below uses the same rule.
                        val iconColor = run {
                            if (dataHelper.isCurrentUser)
                                if (index == 3) AppColors.icons_loss else AppColors.icons_default
                            else if (index == 4)
                                AppColors.icons_loss else AppColors.icons_default
                        }

                        Image(
                            painter = item.painter,
                            contentDescription = item.title,
                            contentScale = ContentScale.Inside,
                            modifier = Modifier.size(25.dp),
                            colorFilter = ColorFilter.tint(iconColor)
                        )

                        Spacer(modifier = Modifier.width(15.dp))

                        ZuluText(
                            text = actionTitle,
                            color = run {
                                if (dataHelper.isCurrentUser)
                                    if (index == 3) AppColors.text_loss else AppColors.text_heading
                                else if (index == 4)
                                    AppColors.text_loss else AppColors.text_heading
                            },
                            fontSize = getDimen_18sp(),
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }
                }
            }
        }
    }

    // Toolbar icons, resolved on every composition and drawn in the header row at the bottom of
    // the layout.
    val backDrawable = painterResource(id = R.mipmap.back_icon)
    val badgePainter = painterResource(id = R.mipmap.badge)
    val morePainter = painterResource(id = R.mipmap.more)
    val listState = rememberLazyListState()

    // derivedStateOf makes readers recompose only when the first visible index changes, not on
    // every scroll offset. Index 0 is the banner item, so any value above 0 means the banner has
    // scrolled away.
    val firstVisibleItemIndex by remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }

    // Posts shown in the list. The sticky header receives this state together with the timeline
    // buckets; when its data list is empty the list shows a spinner or the No Posts text instead
    // of posts.
    val stateStatusTimelineResponse = remember {
        mutableStateOf(TimelineResponse())
    }
    // Reset to an empty PostContextResponse when the post sheet is dismissed, so a later open does
    // not start from the previous post's context.
    val stateStatusInitialPostContextResponse = remember {
        mutableStateOf(PostContextResponse())
    }
    var isMedia by remember { mutableStateOf(true) }
    var showStatesBottomSheet by remember {
        mutableStateOf(false)
    }

    // Post menu sheet, sharing bottomSheet with the profile menu. Its rows come from
    // statusTypePostList, so whether the post is the user's own decides both the rows and their
    // positions.
    if (isShowMorePostSheet.value) {
        BottomSheet(
            sheetState = bottomSheet,
            onDismiss = {
                coroutineScope.launch {
                    // Same order as the profile menu: wait for the hide animation, clear the flag,
                    // then reset the post context.
                    bottomSheet.hide()
                    isShowMorePostSheet.value = false
                    stateStatusInitialPostContextResponse.value = PostContextResponse()
                }
            }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = getDimen_150dp(), max = getDimen_400dp()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                if (isShowMorePostSheet.value) {
                    // Each row passes its index to the post option handler. The row order here
                    // must keep matching the option numbers there.
                    statusTypePostList.forEachIndexed { index, item ->
                        val actionTitle = item.title
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp)
                                .padding(horizontal = 30.dp)
                                .clickable(
                                    indication = null,
                                    interactionSource = remember {
                                        MutableInteractionSource()
                                    }, onClick = MorePostOptionAction(coroutineScope, index, isShowMorePostSheet, bottomSheet, selectionDataForMoreOptions, context, isCurrentUser, navController, postsViewModel, isMute, deleteRequestModel, isShowDialog, followUnfollowData, unfollowSheet)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Rows 6 and 7, block and report in the other-author list, take the
                            // loss color. The own-post list has only rows 0 to 4, so none of its
                            // rows reach that branch.
                            Image(
                                painter = item.painter,
                                contentDescription = item.title,
                                contentScale = ContentScale.Inside,
                                modifier = Modifier.size(25.dp),
                                colorFilter = ColorFilter.tint(
                                    if (index != 6 && index != 7) AppColors.icons_default else AppColors.icons_loss
                                )
                            )

                            Spacer(modifier = Modifier.width(15.dp))

                            ZuluText(
                                text = actionTitle,
                                color = if (index != 6 && index != 7) AppColors.text_heading else AppColors.text_loss,
                                fontSize = getDimen_18sp(),
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(Font(R.font.inter_regular))
                            )
                        }
                    }
                }
            }
        }
    }

    BackHandler(enabled = false) {
        appViewModel.updateScreenState(false)
        navController.popBackStack()
    }

    if (showStatesBottomSheet) {
        AllStatsBottomSheet(
            onDismiss = {
                showStatesBottomSheet = !showStatesBottomSheet
            }
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Children of this Box are drawn in order: the banner image, then the scrolling list, then
        // the toolbar row. The toolbar is therefore on top of both, and the list covers part of
        // the banner.
        Box(
            modifier = Modifier
                .background(AppColors.background)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            // A header value that is empty or contains "missing" shows the bundled placeholder.
            // Any other value is loaded by Coil with a crossfade, and the same placeholder is
            // shown while it loads or if the load fails.
            val bannerImg = userAccount.value.header

            if (bannerImg.isNotEmpty() && !bannerImg.contains("missing")) { // Use Coil for remote or resource images
                val context = LocalContext.current  // Gets the current context inside the composable
                // Create an ImageRequest using Coil
                val imageRequest =
                    coil.request.ImageRequest.Builder(context)  // Pass the context to the builder
                        .data(
                            if (bannerImg.isNotEmpty()) userAccount.value.header else R.drawable.banner_place_holder
                        ) // Could be a URL or remote image
                        .crossfade(true) // Enable crossfade for smooth transitions
                        .build()

                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(headerHeight),
                    placeholder = painterResource(id = R.drawable.banner_place_holder),
                    error = painterResource(id = R.drawable.banner_place_holder),
                    contentScale = ContentScale.FillBounds
                )
            } else {
                AsyncImage(
                    model = R.drawable.banner_place_holder,
                    contentDescription = null,  // Optional: Provide a description for accessibility
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(headerHeight),
                    contentScale = ContentScale.FillBounds  // Adjust based on size requirements
                )
            }

            // The banner stays fixed behind the list while the list scrolls; the top padding sets
            // where the first item starts over it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = getDimen_100dp()),
                state = listState
            ) {
                // Item 0 is the member banner, which is why the toolbar shows the display name
                // once firstVisibleItemIndex is above 0.
                item { LeaderBannerItem(userAccount, dataHelper, userRelationResponse, postsViewModel, isUpdated) }

                item {
                    // Counts row. Each count is read from userAccount, so it updates when the
                    // account state is replaced.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = followPainter,
                            contentDescription = null,
                            modifier = Modifier.size(getDimen_20dp())
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        // Tapping a count runs a navigation action built from the shared helper,
                        // the account and the nav controller, one for followers and one for
                        // following.
                        ZuluText(text = "${userAccount.value.followersCount} ${stringResource(R.string.followers)}", modifier = Modifier.clickable(onClick = NavigateToFollowers(dataHelper, userAccount, navController)), fontSize = dimen_14sp)
                        Spacer(modifier = Modifier.width(10.dp))
                        ZuluText(text = "${userAccount.value.followingCount} ${stringResource(R.string.following)}", modifier = Modifier.clickable(onClick = NavigateToFollowings(dataHelper, userAccount, navController)), fontSize = dimen_14sp)
                        Spacer(modifier = Modifier.width(10.dp))
                        Image(
                            painter = postsPainter,
                            contentDescription = null,
                            modifier = Modifier.size(getDimen_20dp())
                        )
                    }
                }

                // stickyHeader keeps the filter header pinned to the top of the list while posts
                // scroll beneath it. It is given every timeline bucket along with
                // stateStatusTimelineResponse, the state the posts below read.
                stickyHeader { with(CommunityProfileStickyHeader(stateStatusTimelineResponse, pinnedTimeLines, onlyRepliesTimeLines, onlyMediaTimeLines, postsViewModel, userAccount)) { invoke() } }

                // Posts come first: when data is present the spinner is not drawn even while
                // showLoader is true. With no data, the spinner shows while loading and the No
                // Posts text shows otherwise.
                if (stateStatusTimelineResponse.value.data.data.isNotEmpty()) {

                    // CommunityProfileItemContent returns a function that is then called with the
                    // item scope and the index. It receives the whole list, not only the current
                    // item.
                    itemsIndexed(stateStatusTimelineResponse.value.data.data) { index, item ->
                        CommunityProfileItemContent(stateStatusTimelineResponse.value.data.data, appViewModel, navController, postsViewModel, showLoader, isUpdated, isViewChanged, selectionDataForMoreOptions, context, isCurrentUser, isShowMorePostSheet)(this, index)
                    }
                } else if (showLoader.value) {
                    item {
                        Box(
                            modifier = Modifier
                                .fillParentMaxWidth()
                                .padding(20.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                } else {
                    item {
                        androidx.compose.material3.Text(
                            modifier = Modifier
                                .fillParentMaxWidth()
                                .padding(20.dp),
                            textAlign = TextAlign.Center,
                            text = "No Posts"
                        )
                    }
                }
            }

            /**NEW HEADER */
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getDimen_100dp())
                    .statusBarsPadding()
                    .background(Color.Transparent),
                verticalAlignment = Alignment.CenterVertically
            ) {

                /**BACK ICON **/
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = backDrawable,
                    contentDescription = null,
                    modifier = Modifier
                        .size(getDimen_24dp())
                        .clickable {
                            // Resets the screen state directly before popping; the
                            // DisposableEffect sets it again when the screen leaves composition.
                            appViewModel.updateScreenState(false)
                            navController.popBackStack()
                        },
                    colorFilter = ColorFilter.tint(AppColors.icons_white)
                )

                Spacer(modifier = Modifier.width(10.dp))

                // The display name appears in the toolbar only after the banner item has scrolled
                // off, because the banner already shows the name while it is visible.
                if (firstVisibleItemIndex > 0) {
                    Text(
                        text = userAccount.value.displayName,
                        color = AppColors.text_White,
                        fontSize = getDimen_20sp(),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.inter_bold))
                    )
                }

                // The weighted spacer takes the remaining width, which pushes the badge and more
                // icons to the end of the toolbar.
                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = badgePainter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(getDimen_30dp())
                        .clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null
                        ) {
                            // The badge icon opens the BadgesScreen route; indication is null, so
                            // no ripple is drawn on tap.
                            navController.navigate("BadgesScreen")
                        })

                Spacer(modifier = Modifier.width(10.dp))

                // The more icon flips isShowMoreSheet, so a tap opens the profile menu and a
                // second tap while it is open removes it.
                Image(
                    painter = morePainter,
                    contentDescription = "morePainter",
                    modifier = Modifier
                        .size(getDimen_20dp())
                        .clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null,
                            onClick = {
                                isShowMoreSheet.value = !isShowMoreSheet.value
                            }
                        ),
                    colorFilter = ColorFilter.tint(AppColors.icons_white)
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}

// Handles the option picked by index in the bottom sheet of a post.
internal fun onBottomSheetOptionPressedForPosts(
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
    // Reads the shared DataHelper and writes it back to SocialSingleton before each create_post
    // navigation, so that route sees the mention, access and selectedPost set here.
    val dataHelper = SocialSingleton.instance.dataHelper
    when (option) {
        0 -> Utils.Factory.shareIntent(post.value.url, context)
        1 -> Utils.Factory.copyToClipboard(context, post.value.url)
        2 -> if (!isCurrentUser.value) {
            // The mention prefers acct and falls back to username when acct is empty; for example,
            // an empty acct with username user1 gives "@user1".
            dataHelper.mention = "@" + post.value.account.acct.ifEmpty { post.value.account.username }
            // access is 0 for option 2, the mention row, and 1 for option 3, the private mention
            // row. create_post receives it through the shared helper.
            dataHelper.access = 0
            SocialSingleton.instance.dataHelper = dataHelper
            controller.navigate("create_post")
        } else {
            // Own post: asks the server to unpin or pin based on the current flag, then flips
            // pinned in place so the next menu build shows the other label.
            if (post.value.pinned) {
                model.unPinPost(post.value.id)
            } else {
                model.pinPost(post.value.id)
            }
                post.value.pinned = !post.value.pinned
        }
        3 -> if (!isCurrentUser.value) {
            dataHelper.mention = "@" + post.value.account.acct.ifEmpty { post.value.account.username }
            dataHelper.access = 1
            SocialSingleton.instance.dataHelper = dataHelper
            controller.navigate("create_post")
        } else {
            // Own-post edit clears the mention and the shared inReplyToId and stores the post as
            // selectedPost. create_post thus receives this post with no mention and no reply
            // target.
            dataHelper.mention = ""
            dataHelper.access = 0
            dataHelper.selectedPost = post.value
            SocialSingleton.instance.inReplyToId = ""
            SocialSingleton.instance.dataHelper = dataHelper
            controller.navigate("create_post")
        }
        4 -> {
            if (!isCurrentUser.value) {
                // Other author: prepares unmute or mute based on isMuted. Every occurrence of the
                // literal word username in the localized message is replaced, case-sensitively,
                // with the author's username. Own post: prepares delete, whose confirm uses the
                // selected post's id. In every case the confirm sheet is raised afterwards.
                if (isMuted.value) {
                    deleteRequest.value.actionType = "unmute"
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
            showDeleteRequest.value = true
        }
        // Already following: only raises the unfollow confirm sheet, and the request is sent from
        // that sheet's confirm. Not following: follows at once and flips the flag in place without
        // asking.
        5 -> if (followState.value.following) {
            showFollowingAlert.value = true
        } else {
            model.followUser(post.value.account.id)
            followState.value.following = !followState.value.following
        }
        6 -> {
            // Prepares block for the post's author; the confirm sheet sends it and then calls
            // filterData with the same id.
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
internal fun onBottomSheetOptionPressed(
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
    // Sets showSheet to true on every call, before the option is handled.
    showSheet.value = true
    when (option) {
        0 -> if (helper.isCurrentUser) {
            Utils.Factory.shareIntent(account.value.url, context)
        } else {
            Utils.Factory.shareIntent(account.value.url, context)
        }
        // Edit profile stores the shown account on the helper and publishes it through
        // SocialSingleton before navigating, so editProfile reads the account that was loaded
        // here.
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
            // Mention prefers acct over username, as the post menu does, and always uses access 0.
            helper.mention = "@" + account.value.acct.ifEmpty { account.value.username }
            helper.access = 0
            SocialSingleton.instance.dataHelper = helper
            controller.navigate("create_post")
        }
        3 -> if (helper.isCurrentUser) {
            controller.navigate("blocked")
        } else {
            // The confirm sheet acts on userAccount only while isFromTopMoreTap is true; otherwise
            // it takes the selected post's author.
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
            // Chooses unblock or block from isBlocked, fills the shared request with a warning
            // title and a message naming the user, and raises the confirm sheet.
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


// Profile header: the avatar, the display name and username, and the follow control for other users.
@Composable
fun LeaderBanner(
    userAccount: Account,
    dataHelper: DataHelper,
    userRelationResponse: UserRelationResponse,
    postsViewModel: SocialPostsViewModel,
    isUpdated: MutableState<Boolean>
) {
    // The follow control is built from the first relation entry only, and it is shown only when
    // dataHelper says the profile is someone else's.
    val profileStatus = painterResource(id = R.mipmap.profile_status)
    val plus = painterResource(id = R.mipmap.plus)
    // Read so that the banner recomposes when the follow control changed the relation in place.
    isUpdated.value

    // The row is aligned to the bottom edge of this Box with bottom padding. Together with the
    // list's top padding, this places the avatar over the lower part of the banner.
    Box(
        Modifier
            .fillMaxWidth()
            .height(dimen_100dp)
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = dimen_20dp)
                .fillMaxWidth()
                .height(toolbarHeight)
                .padding(horizontal = dimen_16dp)
                .align(Alignment.BottomStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier
            ) {
                // The avatar is bordered and then clipped with the same rounded shape, and the
                // status badge is aligned to the avatar's bottom-end corner inside the inner Box.
                AsyncImage(
                    model = userAccount.avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .border(
                            dimen_2dp,
                            AppColors.border_default,
                            shape = RoundedCornerShape(dimen_30dp)
                        )
                        .size(dimen_55dp)
                        .clip(shape = RoundedCornerShape(dimen_30dp)),
                    contentScale = ContentScale.Crop
                )
                Image(
                    painter = profileStatus,
                    modifier = Modifier
                        .size(dimen_20dp)
                        .align(Alignment.BottomEnd),
                    contentDescription = ""
                )
            }
            Spacer(Modifier.width(dimen_16dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = userAccount.displayName,
                    color = AppColors.text_headings_default,
                    fontSize = dimen_20sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
                Text(
                    text = userAccount.username,
                    color = AppColors.text_headings_default,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }
            Spacer(Modifier.weight(1F))

            // The border is red when no relation has loaded or when the user already follows this
            // profile. For example, an empty relation list gives a red border with the Follow
            // label.
            if (!dataHelper.isCurrentUser) {
                Row(
                    modifier = Modifier
                        .height(dimen_35dp)
                        .width(dimen_150dp)
                        .background(
                            AppColors.text_White, shape = RoundedCornerShape(dimen_200dp)
                        )
                        .border(
                            dimen_1dp,
                            if (userRelationResponse.data.data.isEmpty() || userRelationResponse.data.data[0].following) AppColors.system_loss_red_60 else AppColors.border_2,
                            shape = RoundedCornerShape(dimen_200dp)
                        )
                        .clickable(indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                // With no relation loaded the control reads Follow, and a tap follows.
                                if (userRelationResponse.data.data.firstOrNull()?.following == true) {
                                    // The relation entry is changed in place, which Compose does
                                    // not observe, so isUpdated is flipped to recompose the banner
                                    // before the request is sent.
                                    userRelationResponse.data.data[0].following = false
                                    isUpdated.value = !isUpdated.value
                                    postsViewModel.unfollowUser(userAccount.id)
                                } else {
                                    // When no entry is loaded, firstOrNull turns the write into a
                                    // no-op, but the follow request is still sent.
                                    userRelationResponse.data.data.firstOrNull()?.following = true
                                    isUpdated.value = !isUpdated.value
                                    postsViewModel.followUser(userAccount.id)
                                }
                            }),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The plus icon shows only for a loaded relation that is not following, so it
                    // is absent while the relation is still missing.
                    if (userRelationResponse.data.data.isNotEmpty() && !userRelationResponse.data.data[0].following ) {
                        Image(
                            painter = plus,
                            modifier = Modifier
                                .size(dimen_14dp),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(AppColors.oxford_blue_100_option)
                        )
                    }
                    Text(
                        modifier = Modifier.padding(start = dimen_8dp),
                        text = stringResource(
                            if (userRelationResponse.data.data.isNotEmpty() && userRelationResponse.data.data[0].following ) {
                                R.string.unfollow
                            } else {
                                R.string.follow
                            }
                        ),
                        color = if (userRelationResponse.data.data.isNotEmpty() && userRelationResponse.data.data[0].following ) AppColors.system_loss_red_100 else AppColors.oxford_blue_100_option,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )

                }
            }
        }
    }
}

// A selectable filter entry for the posts list; tapping it selects its index and reports it.
@Composable
fun CFilterPostsRow(modifier: Modifier = Modifier,selectedIndex: MutableState<Int>,index: Int,filterName: String,onTap: (Int) -> Unit) {
    // The selection is written before onTap runs, so the highlight moves with the tap whatever the
    // callback does. Both the background and the text color compare this row's index with
    // selectedIndex.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null) {
                selectedIndex.value = index
                onTap(index)
            }
            .background(color = if(index == selectedIndex.value) AppColors.tab_highlighted else Color.Transparent, shape = RoundedCornerShape(dimen_4dp)), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
    ) {
        ZuluText(text = filterName, color = if (index == selectedIndex.value) AppColors.text_heading else AppColors.text_subheading, fontSize = dimen_14sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium)))
    }
}
