/*
 * Builds the community feed screen and the post card that this feed and other lists share. Posts
 * keeps the screen's state in remembered values and registers observers on the posts view model's
 * LiveData while it is composed. It fetches the timeline whose index SocialViewModel holds, and
 * loaded pages land in publicTimelines, from which the list recomposes. Scrolling the last row
 * into view requests the next page with the last post's id. The more-options sheet and the two
 * confirm sheets appear from boolean flags, and onBottomSheetOptionPressed decides what each
 * option does. PostRow draws one post and leaves every state change to the callbacks its caller
 * passes.
 */
package com.community.view.authorized.social.posts

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.bottom_sheet.BottomSheet
import com.community.components.bottom_sheet.CommonConfirmBottomSheet
import com.community.components.blur.ImageBlurHashModel
import com.community.components.colors.AppColors
import com.community.components.images.SocialFourImageCompose
import com.community.components.images.SocialSingleImageCompose
import com.community.components.images.SocialThreeImageCompose
import com.community.components.images.SocialTwoImageCompose
import com.community.components.text.HashtagsMentionsText
import com.community.components.text.ZuluText
import com.community.modals.local_models.BottomSheetModal
import com.community.modals.local_models.DeleteRequestModal
import com.community.models.local.LocalDataPassing
import com.community.models.response.FollowUnfollowData
import com.community.models.response.FollowedHashtagResponse
import com.community.models.response.InternalData
import com.community.models.response.TimelineResponse
import com.community.network.NetworkUtils
import com.community.room.models.CreatePostToUpload
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_40dp
import com.community.ui.theme.dimen_4dp
import com.community.ui.theme.dimen_8dp
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

/**
 * The community feed: a filter row for the timeline type, then the posts of the selected
 * timeline (or the followed hashtags), paged by max_id as the end of the list comes into view.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Posts(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel,
    nestedScrollConnection: NestedScrollConnection
) {
    // hiltViewModel scopes the view model to the current navigation entry, so returning to the
    // same entry reuses it together with its LiveData.
    val postsViewModel = hiltViewModel<SocialPostsViewModel>()
    // The LiveData observers below are bound to this owner, so they receive values only while the
    // owner is at least started.
    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Filter positions follow fetchTimelines: 0 live, 1 home, 2 liked, 3 followed hashtags, 4 bookmarks.
    val filters = listOf(
        stringResource(R.string.live_feed), stringResource(R.string.following), stringResource(R.string.liked_posts),
        stringResource(R.string.hashtags), stringResource(R.string.bookmarks)
    )
    // The selected timeline index is held by SocialViewModel. selectedIndex starts from it, the
    // postIndex effect copies in each new value, and a hashtag selection sets it to 3 directly.
    val postIndex by appViewModel.globalPostTypeIndex.collectAsState()
    val hashTagSelected by appViewModel.globalHashTagSelected.collectAsState()
    // The initial value is taken only at first composition; after that, only the effects and the
    // filter chips change it.
    val selectedIndex = remember { mutableIntStateOf(postIndex) }
    // Both loader flags are handed to the observers and the chips; either one being true shows the
    // spinner above the list.
    val showLoader = remember { mutableStateOf(false) }
    val showSmallLoader = remember { mutableStateOf(false) }
    // isEndReached and isPage gate paging: a next page is requested only while isPage is true and
    // isEndReached is false. Each fetch for a new postIndex resets both.
    val isEndReached = remember { mutableStateOf(false) }
    val isPage = remember { mutableStateOf(true) }
    // The like, boost and bookmark handlers toggle this flag. PostRow reads it, so visible cards
    // recompose after their counters change in place.
    val isTimeLineUpdated = remember { mutableStateOf(false) }
    // A spoiler tap in PostRow toggles this flag.
    val isViewChanged = remember { mutableStateOf(false) }
    // Holds the whole response. The list reads data.data, so the default TimelineResponse shows an
    // empty list.
    val publicTimelines = remember { mutableStateOf(TimelineResponse()) }
    val followedHashtag = remember { mutableStateOf(FollowedHashtagResponse()) }
    val localList = remember { mutableStateListOf<CreatePostToUpload>() }
    // Set through PostsPost14StatusSetter when a card's comment button is tapped; nothing else on
    // this screen reads it.
    val statusId = remember { mutableStateOf("") }
    // The post whose more button was tapped. The sheet's labels, both confirm sheets and the
    // option handler all read it.
    val selectionDataForMoreOptions = remember { mutableStateOf(InternalData()) }
    // Picks which option list the sheet shows: own-post options or other-user options.
    val isCurrentUser = remember { mutableStateOf(false) }
    val isShowMoreSheet = remember { mutableStateOf(false) }
    val isShowDialog = remember { mutableStateOf(false) }
    val unfollowSheet = remember { mutableStateOf(false) }
    // Option 4 or 6 fills this model in place before raising isShowDialog, and the confirm action
    // switches on its actionType.
    val deleteRequestModel = remember { mutableStateOf(DeleteRequestModal()) }
    // Holds the relation with the selected post's author. Its following flag picks the Follow or
    // Unfollow label and is changed in place after a follow or an unfollow.
    val followUnfollowData = remember { mutableStateOf(FollowUnfollowData()) }
    val bottomSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Shared between the LazyColumn and the loadMore check, which reads its layout info.
    val listState = rememberLazyListState()

    // The feed's own observers, removed when it leaves composition, so a return to it adds no
    // second set.
    DisposableEffect(postsViewModel) {
        // Each handler is wrapped once per effect run, and the same Observer instance is both
        // added and later removed. A fresh wrapper in onDispose would remove nothing.
        val timelineObserver = Observer(PublicTimelineLoaded(showLoader, showSmallLoader, publicTimelines))
        val endObserver = Observer(PostEndReachedListener(isEndReached, isPage))
        val hashtagObserver = Observer(FollowedHashtagHandler(followedHashtag, showSmallLoader, postsViewModel, appViewModel))
        val localObserver = Observer(LocalPostsSyncHandler(localList, postsViewModel))
        val uploadedObserver = Observer(DeletedUploadHandler(localList, postsViewModel))
        val loaderObserver = Observer(LoaderToggle(showLoader))
        val relationObserver = Observer(FollowUnfollowHandler(followUnfollowData))
        val errorObserver = Observer(PostErrorListener(showLoader, showSmallLoader, context))
        // If the owner is destroyed first, LiveData drops these observers on its own. onDispose
        // covers the feed leaving composition while the owner is still alive.
        postsViewModel.publicTimelinesLiveData.observe(owner, timelineObserver)
        postsViewModel.endReached.observe(owner, endObserver)
        postsViewModel.followedHashtagResponseLiveData.observe(
            owner, hashtagObserver
        )
        postsViewModel.postsFromLocalData.observe(owner, localObserver)
        postsViewModel.createPostFromLocalLiveData.observe(owner, uploadedObserver)
        postsViewModel.loaderLiveData.observe(owner, loaderObserver)
        postsViewModel.userRelationResponseLiveData.observe(owner, relationObserver)
        postsViewModel.apiError.observe(owner, errorObserver)
        onDispose {
            postsViewModel.publicTimelinesLiveData.removeObserver(timelineObserver)
            postsViewModel.endReached.removeObserver(endObserver)
            postsViewModel.followedHashtagResponseLiveData.removeObserver(hashtagObserver)
            postsViewModel.postsFromLocalData.removeObserver(localObserver)
            postsViewModel.createPostFromLocalLiveData.removeObserver(uploadedObserver)
            postsViewModel.loaderLiveData.removeObserver(loaderObserver)
            postsViewModel.userRelationResponseLiveData.removeObserver(relationObserver)
            postsViewModel.apiError.removeObserver(errorObserver)
        }
    }
    // Each new first page is kept in the local cache so the feed can be shown without a network.
    // Without one, what is shown is the empty default or that cache itself: it is not written over.
    LaunchedEffect(publicTimelines.value) { if (NetworkUtils.isNetworkAvailable(context)) PostsPost10Observer(postsViewModel, publicTimelines) }
    // Runs at first composition and again whenever the shared index changes. It copies the index
    // into selectedIndex and loads that timeline's first page, and its callback reopens paging by
    // setting isPage and clearing isEndReached.
    LaunchedEffect(postIndex) {
        selectedIndex.intValue = postIndex
        postsViewModel.fetchTimelines(postIndex) { isPage.value = true; isEndReached.value = false }
    }
    // Only a true value acts: it switches to tab 3 and fetches the followed hashtags. A change
    // back to false leaves the tab as it is.
    LaunchedEffect(hashTagSelected) {
        if (hashTagSelected) {
            selectedIndex.intValue = 3
            postsViewModel.getFollowedHashtag()
        }
    }
    // A post created or edited elsewhere marks the timeline stale; it is reloaded on return.
    DisposableEffect(owner) {
        // On resume, the timeline reloads only when the singleton's flag is set. The flag is
        // cleared first, so one change causes one reload.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && SocialSingleton.instance.timelineNeedsToBeUpdated) {
                SocialSingleton.instance.timelineNeedsToBeUpdated = false
                // The empty callback leaves isPage and isEndReached as they were.
                postsViewModel.fetchTimelines(selectedIndex.intValue) {}
            }
        }
        // The effect's dispose result comes from PostsPost10DisposableResult, which gets the same
        // owner and observer that were just added.
        owner.lifecycle.addObserver(observer)
        PostsPost10DisposableResult(owner, observer)
    }
    // Re-read on every recomposition, so each new response replaces both the rows shown and the id
    // used for the next page.
    val posts = publicTimelines.value.data.data
    // derivedStateOf reduces the scroll position to a boolean, so readers react only when it
    // flips, not at every scrolled pixel. It is true when the last visible row is the last item,
    // for example row 19 of 20. For an empty list, lastOrNull is null and totalItemsCount - 1 is
    // -1, so the result is false.
    val loadMore by remember {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 }
    }
    // Keyed on loadMore, so a fetch starts when the end comes into view and not again while it
    // stays there; loadMore must go false before the next one. Tab 3 and an empty list are
    // skipped, since only posts provide a maxId.
    LaunchedEffect(loadMore) {
        if (loadMore && isPage.value && !isEndReached.value && posts.isNotEmpty() && selectedIndex.intValue != 3) {
            // With a page ending in post 105, maxId is 105. The empty callback leaves the paging
            // flags as they are, so stopping further pages is left to the endReached observer.
            postsViewModel.fetchTimelines(selectedIndex.intValue, isPage = true, maxId = posts.last().id) {}
        }
    }

    // The options are rebuilt on each pass because their labels include the selected username and
    // the follow state. The positions must match onBottomSheetOptionPressed's indexes: 0 and 1 are
    // shared, and 5 and 6 appear only in the other-user list.
    if (isShowMoreSheet.value) {
        val options = if (isCurrentUser.value) listOf(
            BottomSheetModal(stringResource(R.string.share), painterResource(R.mipmap.share)),
            BottomSheetModal(stringResource(R.string.copy_link), painterResource(R.mipmap.copy)),
            BottomSheetModal(stringResource(R.string.pin_to_profile), painterResource(R.mipmap.pin)),
            BottomSheetModal(stringResource(R.string.edit), painterResource(R.mipmap.edit_post)),
            BottomSheetModal(stringResource(R.string.delete), painterResource(R.mipmap.delete_post)),
        ) else listOf(
            BottomSheetModal(stringResource(R.string.share), painterResource(R.mipmap.share)),
            BottomSheetModal(stringResource(R.string.copy_link), painterResource(R.mipmap.copy)),
            BottomSheetModal("${stringResource(R.string.mention)} @${selectionDataForMoreOptions.value.account.username}", painterResource(R.mipmap.profile)),
            BottomSheetModal("${stringResource(R.string.privately_mention)} @${selectionDataForMoreOptions.value.account.username}", painterResource(R.mipmap.profile)),
            BottomSheetModal(stringResource(R.string.mute), painterResource(R.mipmap.mute)),
            BottomSheetModal(
                "${stringResource(if (followUnfollowData.value.following) R.string.unfollow else R.string.follow)} @${selectionDataForMoreOptions.value.account.username}",
                painterResource(R.mipmap.follow)
            ),
            BottomSheetModal(stringResource(R.string.block), painterResource(R.mipmap.block)),
        )
        // Dismissing the sheet only clears the flag, which removes the sheet on the next pass.
        BottomSheet(bottomSheet, { isShowMoreSheet.value = false }) {
            Column(modifier = Modifier.fillMaxWidth().background(AppColors.background)) {
                // Each row's handler is built with the row's own index, and that index selects the
                // action in onBottomSheetOptionPressed.
                options.forEachIndexed { index, option ->
                    val onTap = MoreOptionSelected(
                        scope, index, isShowMoreSheet, bottomSheet, selectionDataForMoreOptions, context, isCurrentUser,
                        navController, postsViewModel, deleteRequestModel, isShowDialog, followUnfollowData, unfollowSheet
                    )
                    // Each row is 50dp tall with 30dp side padding, and the whole row takes the
                    // tap.
                    Row(
                        modifier = Modifier.clickable { onTap() }.height(50.dp).padding(horizontal = 30.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only index 6 of the other-user list, the block entry, is drawn in the
                        // loss colour. The isCurrentUser check keeps any own-post row from
                        // matching.
                        Image(
                            option.painter, option.title, modifier = Modifier.size(25.dp), contentScale = ContentScale.Inside,
                            colorFilter = ColorFilter.tint(if (!isCurrentUser.value && index == 6) AppColors.icons_loss else AppColors.icons_default)
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                        ZuluText(
                            text = option.title,
                            color = if (!isCurrentUser.value && index == 6) AppColors.text_loss else AppColors.text_heading,
                            fontSize = dimen_16sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }
                }
            }
        }
    }
    // One confirm sheet serves block, mute and delete, with actionType choosing the request. An
    // unknown actionType only closes the sheet.
    if (isShowDialog.value) {
        CommonConfirmBottomSheet(
            { isShowDialog.value = false }, isShowDialog.value, stringResource(R.string.confirm),
            deleteRequestModel.value.title, deleteRequestModel.value.subTitle, { isShowDialog.value = false },
            {
                val accountId = selectionDataForMoreOptions.value.account.id
                // Block and mute also pass the account id to filterData, while delete sends only
                // the post's id.
                when (deleteRequestModel.value.actionType) {
                    "block" -> { postsViewModel.blockUser(accountId); postsViewModel.filterData(accountId) }
                    "mute" -> { postsViewModel.muteUser(accountId); postsViewModel.filterData(accountId) }
                    "delete" -> postsViewModel.deletePost(selectionDataForMoreOptions.value.id)
                }
                // The sheet closes right after the request call, without waiting for its result.
                isShowDialog.value = false
            },
        )
    }
    // Unfollow asks for confirmation first; follow, in option 5, is sent at once without a sheet.
    if (unfollowSheet.value) {
        CommonConfirmBottomSheet(
            { unfollowSheet.value = false }, unfollowSheet.value, stringResource(R.string.unfollow), stringResource(R.string.unfollow_user),
            stringResource(R.string.are_you_sure_unfollow) + " " + selectionDataForMoreOptions.value.account.username,
            { unfollowSheet.value = false },
            {
                postsViewModel.unfollowUser(selectionDataForMoreOptions.value.account.id)
                // This changes the object in place rather than assigning new state, so the label
                // reads Follow the next time the options are composed.
                followUnfollowData.value.following = false
                unfollowSheet.value = false
            },
        )
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight leaves the row's end free for the new-post icon.
            LazyRow(
                modifier = Modifier.weight(1f).padding(vertical = dimen_8dp),
                horizontalArrangement = Arrangement.spacedBy(dimen_8dp)
            ) {
                // filters is rebuilt on every pass, but remember compares keys with equals. The
                // chip content is therefore created again only when a label changes, for example
                // after a language switch. It is invoked with the LazyRow item scope and the
                // index.
                items(filters.size) { i ->
                    remember(filters) { PostsPost14ItemContent(filters, selectedIndex, showSmallLoader, appViewModel) }(this, i)
                }
            }
            // A new post: the editor opens empty, with no mention, reply or post to edit.
            Image(
                painterResource(R.mipmap.edit_post), stringResource(R.string.new_post),
                modifier = Modifier.padding(horizontal = dimen_10dp).size(dimen_20dp).clickable {
                    // dataHelper is written back to the singleton, while inReplyToId lives on the
                    // singleton itself, so both places are reset before navigating.
                    val dataHelper = SocialSingleton.instance.dataHelper
                    dataHelper.mention = ""
                    dataHelper.access = 0
                    dataHelper.selectedPost = InternalData()
                    SocialSingleton.instance.inReplyToId = ""
                    SocialSingleton.instance.dataHelper = dataHelper
                    navController.navigate("create_post")
                },
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
        }
        // Either loader flag shows the same small spinner between the filter row and the list.
        if (showSmallLoader.value || showLoader.value) {
            Box(modifier = Modifier.fillMaxWidth().padding(dimen_10dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.theme, modifier = Modifier.size(dimen_20dp))
            }
        }
        // weight(1f) gives the list the height left below the filter row and the spinner.
        // nestedScroll hands its scroll deltas to the caller's connection.
        LazyColumn(state = listState, modifier = Modifier.weight(1f).nestedScroll(nestedScrollConnection)) {
            // Tab 3 lists followed hashtags instead of posts, and the loadMore effect skips paging
            // there.
            if (selectedIndex.intValue == 3) {
                // The tags sit two levels down, in the response's data.data.
                itemsIndexed(followedHashtag.value.data.data) { _, hashtag ->
                    ZuluText(
                        text = "#${hashtag.name}",
                        modifier = Modifier.fillMaxWidth().clickable {
                            // The tag name reaches hashtag_details through the singleton's
                            // dataHelper, not through the route.
                            val dataHelper = SocialSingleton.instance.dataHelper
                            dataHelper.hashtag = hashtag.name
                            SocialSingleton.instance.dataHelper = dataHelper
                            navController.navigate("hashtag_details")
                        }.padding(dimen_16dp),
                        color = AppColors.text_heading, fontSize = dimen_16sp
                    )
                }
            } else {
                // Rows are matched by position, and each row passes its index to PostRow, which
                // hands it on when the post is opened.
                itemsIndexed(posts) { index, item ->
                    // A repost's row shows and acts on the reposted post.
                    val post = item.reblog?.takeIf { it.id.isNotBlank() } ?: item
                    // The like, boost and bookmark callbacks change the unwrapped post in place,
                    // then toggle isTimeLineUpdated, which every PostRow reads. The counter uses
                    // the old flag: 3 likes and not liked becomes 4 and liked. The request gets
                    // the id PostRow passes, which is the unwrapped post's id.
                    PostRow(
                        appViewModel, navController, index, item, postsViewModel, showLoader, false, isTimeLineUpdated, isViewChanged,
                        onCommentClick = PostsPost14StatusSetter(statusId),
                        onLikeClick = {
                            post.favouritesCount += if (post.favourited) -1 else 1
                            post.favourited = !post.favourited
                            if (post.favourited) postsViewModel.likePost(it) else postsViewModel.unLikePost(it)
                            isTimeLineUpdated.value = !isTimeLineUpdated.value
                        },
                        onBoostClick = {
                            post.reBlogsCount += if (post.reBlogged) -1 else 1
                            post.reBlogged = !post.reBlogged
                            if (post.reBlogged) postsViewModel.boostPost(it) else postsViewModel.unBoostPost(it)
                            isTimeLineUpdated.value = !isTimeLineUpdated.value
                        },
                        onBookmarkClick = {
                            post.bookmarked = !post.bookmarked
                            if (post.bookmarked) postsViewModel.bookmarkPost(it) else postsViewModel.unBookmarkPost(it)
                            isTimeLineUpdated.value = !isTimeLineUpdated.value
                        },
                        onMoreClick = PostsPost14MoreOptionsClick(
                            item, postsViewModel, selectionDataForMoreOptions, context, isCurrentUser, isShowMoreSheet
                        ),
                    )
                    // A thin band in the tab background colour separates each post from the next.
                    Spacer(modifier = Modifier.fillMaxWidth().height(dimen_4dp).background(AppColors.tab_background))
                }
            }
        }
    }
}

/**
 * One entry of the feed's filter row; the selected entry is highlighted.
 */
@Composable
fun FilterRow(selectedIndex: MutableIntState, index: Int, text: String, onClick: () -> Unit) {
    // Both the fill and the text colour compare index with the shared selection. Reading intValue
    // subscribes the row, so a selection made elsewhere recolours it. The tap only calls onClick.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .background(
                color = if (index == selectedIndex.intValue) AppColors.tab_highlighted else Color.Transparent,
                shape = RoundedCornerShape(dimen_4dp)
            )
            .padding(horizontal = dimen_10dp, vertical = dimen_4dp),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
    ) {
        ZuluText(
            text = text, color = if (index == selectedIndex.intValue) AppColors.text_heading else AppColors.text_subheading,
            fontSize = dimen_14sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium))
        )
    }
}

/**
 * The post card of the feed, the post detail, hashtag and profile lists: author, time, text,
 * media and the comment / like / boost / bookmark / more actions. A reblog shows the reblogged post.
 */
@Composable
fun PostRow(
    appViewModel: SocialViewModel,
    navController: NavController,
    index: Int,
    data: InternalData,
    postsViewModel: SocialPostsViewModel,
    showLoader: MutableState<Boolean>,
    isShowInput: Boolean = false,
    isTimeLineUpdated: MutableState<Boolean>,
    isViewChanged: MutableState<Boolean>,
    isCommunityProfile: Boolean = false,
    onCommentClick: (String) -> Unit,
    onLikeClick: (String) -> Unit,
    onBoostClick: (String) -> Unit,
    onBookmarkClick: (String) -> Unit,
    onMoreClick: () -> Unit,
) {
    // The boosted post supplies what is shown, while data stays the outer item, so openPost passes
    // the wrapper and the reposter's line can be drawn.
    val post = data.reblog?.takeIf { it.id.isNotBlank() } ?: data
    // Read so that the card recomposes when a handler changed the post's counters in place.
    isTimeLineUpdated.value
    // A post with spoiler text starts hidden and one without starts shown. Rows are matched by
    // position, so keying on the post id resets this toggle when another post takes the row's
    // place.
    val showSpoiler = remember(post.id) { mutableStateOf(post.spoilerText.isEmpty()) }
    // When isShowInput is true, this does nothing. Otherwise it places the index, the outer item
    // and the loader's value in the singleton before navigating.
    val openPost = {
        if (!isShowInput) {
            SocialSingleton.instance.localDataPassing = listOf(LocalDataPassing(index, data, showLoader.value))
            SocialSingleton.instance.tapCount = 0
            navController.navigate("post_details")
        }
    }
    // The profile counts as the user's own when the id equals the stored federation user id.
    val openProfile = { id: String ->
        val dataHelper = SocialSingleton.instance.dataHelper
        dataHelper.federationId = id
        dataHelper.isCurrentUser = id == Utils.getFederationUserId(navController.context)
        SocialSingleton.instance.dataHelper = dataHelper
        navController.navigate("profile/{federationId}".replace("{federationId}", id))
    }
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.background).padding(dimen_16dp)) {
        // Reference inequality identifies a boost: post is a different object only when reblog was
        // taken, and then the reposter's name is shown above it.
        if (post !== data) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.mipmap.repost), null, modifier = Modifier.size(dimen_16dp))
                Spacer(modifier = Modifier.width(dimen_4dp))
                ZuluText(
                    text = data.account.displayName.ifEmpty { data.account.username },
                    color = AppColors.txt_grey, fontSize = dimen_14sp, fontWeight = FontWeight.W400
                )
            }
            Spacer(modifier = Modifier.height(dimen_4dp))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // On a community profile list, the avatar tap does nothing.
            AsyncImage(
                model = post.account.avatar, contentDescription = post.account.username, contentScale = ContentScale.Crop,
                modifier = Modifier.size(dimen_40dp).clip(CircleShape).clickable { if (!isCommunityProfile) openProfile(post.account.id) }
            )
            Spacer(modifier = Modifier.width(dimen_10dp))
            Column(modifier = Modifier.weight(1f)) {
                ZuluText(text = post.account.displayName.ifEmpty { post.account.username }, fontSize = dimen_16sp, fontWeight = FontWeight.W600)
                // An empty acct falls back to the username.
                ZuluText(
                    text = "@${post.account.acct.ifEmpty { post.account.username }} · ${Utils.getRelationTime(post.createdAt)}",
                    color = AppColors.txt_grey, fontSize = dimen_14sp, fontWeight = FontWeight.W400
                )
            }
            // The pin mark appears only on profile lists, and it reads the outer item's pinned
            // flag, not the boosted post's.
            if (isCommunityProfile && data.pinned) {
                Image(painterResource(R.mipmap.pin), null, modifier = Modifier.size(dimen_16dp))
                Spacer(modifier = Modifier.width(dimen_8dp))
            }
            Image(painterResource(R.mipmap.more), null, modifier = Modifier.size(dimen_20dp).clickable { onMoreClick() })
        }
        if (post.spoilerText.isNotEmpty()) {
            ZuluText(
                text = post.spoilerText,
                modifier = Modifier.padding(top = dimen_8dp).clickable {
                    // The tap flips visibility and also toggles isViewChanged for the caller,
                    // since the card's height changes.
                    showSpoiler.value = !showSpoiler.value
                    isViewChanged.value = !isViewChanged.value
                },
                color = AppColors.text_brand, fontSize = dimen_14sp
            )
        }
        // Text and media are hidden together while a spoiler is collapsed.
        if (showSpoiler.value) {
            // The tag decides the action: a hashtag opens hashtag_details with its leading #
            // removed, a mention fills the search and opens it, and any other tag goes to the
            // share intent.
            HashtagsMentionsText(
                text = HtmlCompat.fromHtml(post.content, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim(),
                modifier = Modifier.padding(top = dimen_8dp),
                onClick = { value, tag ->
                    when (tag) {
                        "hashtag" -> {
                            val dataHelper = SocialSingleton.instance.dataHelper
                            dataHelper.hashtag = value.removePrefix("#")
                            SocialSingleton.instance.dataHelper = dataHelper
                            navController.navigate("hashtag_details")
                        }
                        "mention" -> {
                            appViewModel.updateSearchData(value)
                            navController.navigate("search")
                        }
                        else -> Utils.shareIntent(value, navController.context)
                    }
                },
                onTapOnPost = openPost
            )
            PostMedia(post, navController)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = dimen_10dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ) {
            // onCommentClick runs first in both cases. With isShowInput, the button starts a reply
            // to the unwrapped post, so replying to a boost answers the original; otherwise it
            // opens the post.
            PostAction(R.mipmap.live_chat, "${post.repliesCount}", AppColors.icons_default) {
                onCommentClick(post.id)
                if (!isShowInput) openPost() else {
                    SocialSingleton.instance.inReplyToId = post.id
                    navController.navigate("create_post")
                }
            }
            // A liked heart is tinted in the loss colour, while active boost and bookmark use the
            // brand colour.
            PostAction(R.mipmap.liked_post, "${post.favouritesCount}", if (post.favourited) AppColors.icons_loss else AppColors.icons_default) {
                onLikeClick(post.id)
            }
            PostAction(R.mipmap.repost, "${post.reBlogsCount}", if (post.reBlogged) AppColors.icons_brand else AppColors.icons_default) {
                onBoostClick(post.id)
            }
            PostAction(R.mipmap.bookmark, "", if (post.bookmarked) AppColors.icons_brand else AppColors.icons_default) {
                onBookmarkClick(post.id)
            }
        }
    }
}

@Composable
private fun PostAction(icon: Int, count: String, tint: Color, onClick: () -> Unit) {
    // Same layout as the timeline card's actions: an empty count shows the icon alone.
    Row(modifier = Modifier.clickable { onClick() }.padding(dimen_4dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(icon), null, modifier = Modifier.size(dimen_20dp), colorFilter = ColorFilter.tint(tint))
        if (count.isNotEmpty()) {
            Spacer(modifier = Modifier.width(dimen_4dp))
            ZuluText(text = count, color = AppColors.txt_grey, fontSize = dimen_14sp, fontWeight = FontWeight.W400)
        }
    }
}

/**
 * Up to four images in a grid, or one video; a tap opens the full image or the video player.
 */
@Composable
private fun PostMedia(post: InternalData, navController: NavController) {
    val media = post.mediaAttachments
    // A post without attachments draws nothing here, not even an empty box.
    if (media.isEmpty()) return
    // Video and gifv go to the player through setInternalData. Every other type opens the full
    // image and carries its blur hash along.
    val open = { i: Int ->
        val item = media[i]
        if (item.type == "video" || item.type == "gifv") {
            SocialSingleton.instance.setInternalData(item.url)
            navController.navigate("videoPlayer")
        } else {
            val dataHelper = SocialSingleton.instance.dataHelper
            dataHelper.imageUrl = item.url
            dataHelper.blurHash = item.blurHash
            SocialSingleton.instance.dataHelper = dataHelper
            navController.navigate("fullImage")
        }
    }
    // The preview url is preferred, and the full url is used when the preview is empty.
    val models = media.map { ImageBlurHashModel(it.blurHash, it.previewUrl.ifEmpty { it.url }) }
    // Five or more attachments still use the four-image grid and show only the first four. The
    // index a grid passes back indexes media directly.
    when (models.size) {
        // The single view also gets the media type, and its tap opens index 0.
        1 -> SocialSingleImageCompose(models[0].data.toString(), type = media[0].type, blurHash = models[0].blurHash) { open(0) }
        2 -> SocialTwoImageCompose(models[0], models[1], onTap = open)
        3 -> SocialThreeImageCompose(models[0], models[1], models[2], onTap = open)
        else -> SocialFourImageCompose(models[0], models[1], models[2], models[3], onTap = open)
    }
}

/**
 * Runs the feed's more-options entry at [index]. Entries 2–4 differ between the user's own posts
 * (pin, edit, delete) and other users' posts (mention, private mention, mute); the
 * dialog-backed actions only fill [deleteRequestModel] and raise a flag.
 */
internal fun onBottomSheetOptionPressed(
    selectionDataForMoreOptions: MutableState<InternalData>,
    context: Context,
    isCurrentUser: MutableState<Boolean>,
    navController: NavController,
    postsViewModel: SocialPostsViewModel,
    deleteRequestModel: MutableState<DeleteRequestModal>,
    isShowDialog: MutableState<Boolean>,
    followUnfollowData: MutableState<FollowUnfollowData>,
    unfollowSheet: MutableState<Boolean>,
    index: Int,
) {
    // This is the selection's current object, and the edit branch changes it in place by setting
    // isEditPost.
    val post = selectionDataForMoreOptions.value
    val dataHelper = SocialSingleton.instance.dataHelper
    val username = post.account.username
    when (index) {
        // Both lists share and copy post.url.
        0 -> Utils.shareIntent(post.url, context)
        1 -> Utils.copyToClipboard(context, post.url)
        // For other users, entries 2 and 3 prefill the editor with a mention: access = index - 2
        // gives 0 for a mention and 1 for a private mention. acct falls back to the username.
        2, 3 -> if (!isCurrentUser.value) {
            dataHelper.mention = "@${post.account.acct.ifEmpty { username }}"
            dataHelper.access = index - 2
            SocialSingleton.instance.dataHelper = dataHelper
            navController.navigate("create_post")
        } else if (index == 2) {
            // Pinning is chosen from the current flag; pinned itself is not changed here.
            if (post.pinned) postsViewModel.unPinPost(post.id) else postsViewModel.pinPost(post.id)
        } else {
            // For editing, the post goes to the editor with isEditPost set, while the mention, the
            // access level and the reply target are cleared.
            dataHelper.mention = ""
            dataHelper.access = 0
            post.isEditPost = true
            dataHelper.selectedPost = post
            SocialSingleton.instance.inReplyToId = ""
            SocialSingleton.instance.dataHelper = dataHelper
            navController.navigate("create_post")
        }
        // For another user's post this is mute, and for the user's own post it is delete. The
        // model is filled in place before the flag rises, so the confirm sheet opens with its text
        // complete. The word username in mute_msg is replaced with the author's username.
        4 -> {
            val mute = !isCurrentUser.value
            deleteRequestModel.value.actionType = if (mute) "mute" else "delete"
            deleteRequestModel.value.title = ContextCompat.getString(context, R.string.warning)
            deleteRequestModel.value.subTitle = if (mute) ContextCompat.getString(context, R.string.mute_msg).replace("username", username)
            else ContextCompat.getString(context, R.string.delete_msg)
            isShowDialog.value = true
        }
        // Follow is sent and recorded in place immediately, whereas unfollow only raises the
        // confirm sheet.
        5 -> if (followUnfollowData.value.following) unfollowSheet.value = true else {
            postsViewModel.followUser(post.account.id)
            followUnfollowData.value.following = true
        }
        // Block fills the same model with its own message, where the word username is replaced in
        // the same way, then raises the confirm sheet.
        6 -> {
            deleteRequestModel.value.actionType = "block"
            deleteRequestModel.value.title = ContextCompat.getString(context, R.string.warning)
            deleteRequestModel.value.subTitle = ContextCompat.getString(context, R.string.block_msg).replace("username", username)
            isShowDialog.value = true
        }
    }
}
