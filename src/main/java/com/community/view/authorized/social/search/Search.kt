/*
 * Shows the search screen: a search field on top, then either suggestion rows with quick results
 * while the keyboard is open, or a three-page tabbed pager otherwise. Each text change from the
 * app-wide view model starts a search request on SocialPostsViewModel, and its LiveData result is
 * copied into local state that the suggestions and quick results read. Taps write the chosen
 * hashtag, account or search lists into the shared SocialSingleton dataHelper and then navigate or
 * scroll the pager. The same read, modify and write-back of dataHelper is repeated before every
 * navigation in the file.
 */
package com.community.view.authorized.social.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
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
import coil.compose.AsyncImage
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.detector.KeyboardVisibilityDetector
import com.community.components.header.SearchTextField
import com.community.components.progress.Progress
import com.community.components.text.ZuluText
import com.community.components.top_tabs.Tabs
import com.community.components.top_tabs.TopTabs
import com.community.modals.local_models.BottomSheetModal
import com.community.models.response.Account
import com.community.models.response.SearchResponse
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_12sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_22dp
import com.community.ui.theme.dimen_2dp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_35dp
import com.community.ui.theme.dimen_50dp
import com.community.ui.theme.dimen_6dp
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel
import kotlinx.coroutines.launch

/**
 * Keyboard state picks the layout on each recomposition: suggestions and the top results when
 * open, the TopTabs pager when closed, with the search field shown in both.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Search(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so
    // recompositions reuse it and its LiveData observers keep receiving results.
    val viewModel: SocialPostsViewModel = hiltViewModel()
    val owner = LocalLifecycleOwner.current
    val mContext = LocalContext.current
    val (isLoading, setLoading) = remember { mutableStateOf(false) }
    // Page count is fixed at 3 to match the three entries of the tabs list built below.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // Handed to TopTabs as its tabIndex, so it is the selected-tab state that TopTabs works with.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // Recomposes whenever the app view model's search text emits, which restarts the search effect
    // and rebuilds the suggestion titles.
    val searchText by appViewModel.globalSearchText.collectAsState()
    // Starts from an empty SearchResponse so the hashtag and account reads below have an object
    // before any reply arrives; only non-null replies replace it.
    val (searchResult, setSearchResult) = remember {
        mutableStateOf(SearchResponse())
    }
    val scope = rememberCoroutineScope()
    val (isKeyBoardOpen, setKeyBoardOpen) = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Keyed on searchText, so each change cancels the previous block and runs a new one; an empty
    // text sends no request and leaves the last results in state, e.g. clearing "ab" keeps the
    // "ab" results.
    LaunchedEffect(key1 = searchText, block = {
        var user = ""
        if (searchText.isNotEmpty()) {
            user = searchText
            viewModel.socialGlobalSearch(user)
        }
    })
    // The reported keyboard state decides between suggestion mode and tab mode below.
    KeyboardVisibilityDetector { isKeyboardOpen ->
        setKeyBoardOpen(isKeyboardOpen)
    }
    // Set by the "posts with" row below, which closes the keyboard to show the posts page.
    val (showSearchPosts, setShowSearchPosts) = remember { mutableStateOf(false) }
    // This list is rebuilt on every recomposition. The third tab therefore shows SearchPost while
    // the keyboard is open or once that row is tapped, and News otherwise, always at index 2.
    val tabs = listOf(
        Tabs.Custom(customText = stringResource(id = R.string.hashtags)) { Hashtags(
            navController,
            globalNavController,
            appViewModel
        ) },
        Tabs.Custom(customText = stringResource(id = R.string.people)) { People(
            navController,
            globalNavController,
            appViewModel
        ) },
        if (isKeyBoardOpen || showSearchPosts) {
            // Capitalizes only the first letter of the posts string, e.g. "POSTS" becomes "Posts".
            Tabs.Custom(customText = stringResource(id = R.string.posts).substring(0,1).uppercase()+stringResource(id = R.string.posts).substring(1).lowercase()) { SearchPost(
                navController,
                globalNavController,
                appViewModel
            ) }
        } else {
            Tabs.Custom(customText = stringResource(id = R.string.news)) { News(
                navController,
                globalNavController,
                appViewModel
            ) }
        }
    )
    // Order matters: the click handler dispatches on each row's index, so entries 0 and 2 share a
    // title but differ in icon and action.
    val modalList = listOf(
        BottomSheetModal(
            title = stringResource(id = R.string.posts_with) + " “#" + searchText + "”",
            painter = painterResource(id = R.mipmap.hashtag)
        ),
        BottomSheetModal(
            title = stringResource(id = R.string.go_to) + " @" + searchText + "@instance.example",
            painter = painterResource(id = R.mipmap.bottom_tab_1)
        ),
        BottomSheetModal(
            title = stringResource(id = R.string.posts_with) + " “#" + searchText + "”",
            painter = painterResource(id = R.mipmap.search)
        ),
        BottomSheetModal(
            title = stringResource(id = R.string.people_with) + " “@" + searchText + "”",
            painter = painterResource(id = R.mipmap.bottom_tab_1)
        )
    )
    // The progress indicator is composed only while isLoading is true.
    if (isLoading) {
        Progress(isLoading)
    }
    // Keyed on viewModel so the observers are added once per view model, not on each
    // recomposition; observing with the lifecycle owner ties their removal to that lifecycle.
    LaunchedEffect(viewModel, block = {
        viewModel.searchResponseLiveData.observe(owner) { response ->
            if (response != null) {
                // Null replies are skipped, so the last good result stays on screen.
                setSearchResult(response)
            }
        }
        viewModel.apiError.observe(owner) { message ->
            message?.let {
                // A non-null error message ends loading and shows the text to the user.
                setLoading(false)
                Utils.showMessage(mContext, message)
            }
        }
    })
    // Only suggestion mode scrolls, since four rows, a divider, a 50dp gap and up to four results
    // can exceed the screen height; tab mode leaves scrolling to the pages.
    Column(
        modifier = (if (isKeyBoardOpen) Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()) else Modifier
            .fillMaxHeight()
            .fillMaxWidth())
            .background(color = AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's search field, seeded with the current text; each change is searched.
        SearchTextField(searchText) { appViewModel.updateSearchData(it) }
        // Suggestions need both an open keyboard and non-empty text; with empty text only the
        // search field shows.
        if (isKeyBoardOpen) {
            if (searchText.isNotEmpty()) {
                // The remember call inside the loop is matched by call position; the list always
                // has four entries, so each row keeps its own interaction source across
                // recompositions.
                modalList.forEachIndexed { index, bottomSheetModal ->
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = AppColors.background)
                            .padding(horizontal = dimen_16dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // 0 opens the hashtag, 2 and 3 switch to the posts and people pages
                                when (index) {
                                    // Stores the typed text as the hashtag in dataHelper before
                                    // navigating to the hashtag details route.
                                    0 -> {
                                        val dataHelper = SocialSingleton.instance.dataHelper
                                        dataHelper.hashtag = searchText
                                        SocialSingleton.instance.dataHelper = dataHelper
                                        navController.navigate("hashtag_details")
                                    }

                                    1 -> {

                                    }

                                    // Setting showSearchPosts keeps SearchPost as the third tab
                                    // after the keyboard closes; clearing focus closes the
                                    // keyboard, which switches this screen to tab mode.
                                    2 -> {
                                        setShowSearchPosts(true)
                                        focusManager.clearFocus()
                                        appViewModel.updateSearchTurnOn(true)
                                        // Copies the current accounts and hashtags into dataHelper
                                        // so they stay available after this screen's local state
                                        // is left behind.
                                        val dataHelper = SocialSingleton.instance.dataHelper
                                        dataHelper.accounts = searchResult.data.data.accounts
                                        dataHelper.searchHashtags = searchResult.data.data.hashtags
                                        SocialSingleton.instance.dataHelper = dataHelper
                                        scope.launch {
                                            // scrollToPage suspends, so it has to run in a
                                            // coroutine. Page 2 is the third tab, which is
                                            // SearchPost once this row is tapped.
                                            pagerState.scrollToPage(2)
                                        }
                                    }

                                    // Same as row 2 but scrolls to page 1, People; showSearchPosts
                                    // is left unchanged, so the third tab goes back to News after
                                    // the keyboard closes unless row 2 was tapped earlier.
                                    3 -> {
                                        focusManager.clearFocus()
                                        appViewModel.updateSearchTurnOn(true)
                                        val dataHelper = SocialSingleton.instance.dataHelper
                                        dataHelper.accounts = searchResult.data.data.accounts
                                        dataHelper.searchHashtags = searchResult.data.data.hashtags
                                        SocialSingleton.instance.dataHelper = dataHelper
                                        scope.launch {
                                            pagerState.scrollToPage(1)
                                        }
                                    }
                                }
                            }
                            .height(50.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The tint applies the heading color to the icon, and the title doubles as
                        // its content description.
                        Image(
                            painter = bottomSheetModal.painter,
                            contentDescription = bottomSheetModal.title,
                            modifier = Modifier.size(25.dp),
                            contentScale = ContentScale.Inside,
                            colorFilter = ColorFilter.tint(color = AppColors.text_heading)
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                        ZuluText(
                            text = bottomSheetModal.title,
                            color = AppColors.text_heading,
                            fontSize = dimen_18sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular))
                        )
                    }
                }
                // A 2dp grey line that separates the suggestion rows from the quick results.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = AppColors.grey)
                        .height(dimen_2dp)
                )
                Spacer(modifier = Modifier.height(dimen_50dp))
                // take(2) shows at most two hashtags, fewer if the list is shorter, and none if it
                // is empty; accounts below follow the same rule.
                searchResult.data.data.hashtags.take(2).forEach {
                    HashtagSearchResult(
                        hashtag = it.name,
                        navController = navController
                    )
                }
                searchResult.data.data.accounts.take(2).forEach {
                    AccountSearchResult(
                        accountObject = it,
                        navController = navController
                    )
                }
            }

        } else {
            // The tabs list is rebuilt on every recomposition, so the third page follows
            // showSearchPosts.
            TopTabs(
                appViewModel = appViewModel,
                modifier = Modifier.padding(horizontal = 20.dp),
                tabs = tabs,
                pagerState = pagerState,
                tabIndex = selectedIndex
            )
        }

    }
}

/**
 * One account row with an avatar, username and follower count; a tap records the account and
 * whether it belongs to the signed-in user, then opens its profile.
 */
@Composable
fun AccountSearchResult(accountObject: Account, navController: NavController) {
    val mContext = LocalContext.current
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // clickable comes before padding, so the padded area, including the 30dp bottom gap, also
    // takes taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Reads the username saved under "user_name", which is compared with the tapped
                // account's username.
                val name = Utils.getData(mContext, "user_name")
                val dataHelper = SocialSingleton.instance.dataHelper
                dataHelper.userAccount = accountObject
                dataHelper.isCurrentUser = true
                // This comparison is the final value, e.g. saved "alice" and tapped "alice" gives
                // true, and any other username gives false.
                dataHelper.isCurrentUser = accountObject.username == name
                SocialSingleton.instance.dataHelper = dataHelper
                // Puts the account id into the route, e.g. id "42" gives "profile/42".
                navController.navigate(
                    "profile/{federationId}".replace(
                        "{federationId}",
                        accountObject.id
                    )
                )
            }
            .padding(start = dimen_16dp, end = dimen_16dp, bottom = dimen_30dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 50dp corner radius is larger than half the 35dp width, so the corners are rounded as
        // far as they can go.
        AsyncImage(
            model = accountObject.avatar,
            contentDescription = null,
            modifier = Modifier
                .width(dimen_35dp)
                .clip(
                    RoundedCornerShape(
                        dimen_50dp
                    )
                )
        )
        Spacer(modifier = Modifier.width(dimen_10dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ZuluText(
                text = accountObject.username,
                color = AppColors.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
            Spacer(modifier = Modifier.height(dimen_6dp))
            // Only counts above 1 use the plural string: 0 and 1 give "0 follower" and "1
            // follower", and 2 gives "2 followers".
            ZuluText(
                text = accountObject.followersCount.toString() + " " + if (accountObject.followersCount > 1) ContextCompat.getString(
                    mContext,
                    R.string.followers
                ) else ContextCompat.getString(mContext, R.string.follower),
                color = AppColors.text_heading,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
        }
    }
}

/**
 * One hashtag row; a tap stores the name in dataHelper and opens the hashtag details route.
 */
@Composable
fun HashtagSearchResult(hashtag: String, navController: NavController) {
    val painter = painterResource(id = R.mipmap.hashtag)
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Here padding comes before clickable, so only the area inside the padding takes taps, unlike
    // the account row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimen_16dp, end = dimen_16dp, bottom = dimen_30dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                val dataHelper = SocialSingleton.instance.dataHelper
                dataHelper.hashtag = hashtag
                SocialSingleton.instance.dataHelper = dataHelper
                navController.navigate("hashtag_details")
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // An empty description gives the decorative icon no text of its own; the hashtag name
        // beside it supplies the text.
        Image(painter = painter, contentDescription = "", modifier = Modifier.size(dimen_22dp))
        Spacer(modifier = Modifier.width(dimen_10dp))
        ZuluText(
            text = hashtag,
            color = AppColors.text_heading,
            fontSize = dimen_18sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
    }
}
