/*
 * Builds the social tab screen: a full-size column that hosts the post list, a post-type picker
 * bottom sheet and a chain of username and welcome bottom sheets. SocialScreen only forwards to
 * SocialView, where all the state lives. The picker reports the chosen row to the shared
 * SocialViewModel and reads globalPostTypeIndex back to highlight the current row. A pending page
 * index kept in SocialSingleton's dataHelper is used once to move the pager and is then reset to
 * -1.
 */
package com.community.view.authorized.social

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.bottom_sheet.BottomSheet
import com.community.components.bottom_sheet.CreateUsernameBottomSheet
import com.community.components.bottom_sheet.WelcomeAboardBottomSheet
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.modals.local_models.BottomSheetModal
import com.community.ui.theme.dimen_18sp
import com.community.utils.Utils
import com.community.view.authorized.social.posts.Posts
import com.community.viewModels.SocialCommunityViewModel
import kotlinx.coroutines.launch

/**
 * Entry point for the social tab; it passes all four arguments unchanged to SocialView.
 */
@Composable
fun SocialScreen(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel,
    nestedScrollConnection: NestedScrollConnection

) {
    SocialView(navController, globalNavController, appViewModel, nestedScrollConnection)
}

/**
 * Holds the screen's remembered flags and sheet state and lays out the sheets above Posts in one
 * column.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SocialView(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel,
    nestedScrollConnection: NestedScrollConnection
) {
    // The order of this list matters: a row's position is the value handed to updatePostTypeIndex,
    // and position 4 (hashtags) is handled separately in the click handler. Strings and painters
    // are resolved from resources on every composition.
    val modals = listOf(
        BottomSheetModal(
            title = stringResource(id = R.string.following),
            painter = painterResource(id = R.mipmap.following)
        ),
        BottomSheetModal(
            title = stringResource(id = R.string.trending),
            painter = painterResource(id = R.mipmap.trending)
        ),
        BottomSheetModal(
            title = stringResource(id = R.string.live_feed),
            painter = painterResource(id = R.mipmap.live_feed)
        ),
        BottomSheetModal(
            title = stringResource(id = R.string.liked_posts),
            painter = painterResource(id = R.mipmap.liked_post)
        ),
        BottomSheetModal(
            title = stringResource(id = R.string.hashtags),
            painter = painterResource(id = R.mipmap.hashtag)
        ),
        BottomSheetModal(
            title = stringResource(id = R.string.bookmarks),
            painter = painterResource(id = R.mipmap.bookmark)
        ),
    )

    val emptyListState = remember { mutableStateOf<List<Any>>(ArrayList()) }

    // The pager has two pages, 0 and 1, so the only positive page index that names an existing
    // page is 1.
    val pagerState = rememberPagerState(pageCount = { 2 })

    val mContext = LocalContext.current

    // Read from the singleton on each composition, so the effect below sees whatever value other
    // screens last stored.
    val dataHelper = SocialSingleton.instance.dataHelper

    // Keyed on the current socialPageState value, so the block reruns only when that value differs
    // from the one seen at the previous composition.
    LaunchedEffect(key1 = dataHelper.socialPageState, block = {
        if (dataHelper.socialPageState > 0) {
            pagerState.scrollToPage(dataHelper.socialPageState)
            // Setting -1 consumes the request: with socialPageState = 1 the pager scrolls to page
            // 1 once, and later runs fail the > 0 check.
            dataHelper.socialPageState = -1
            // The updated helper is written back to the singleton so the reset is shared.
            SocialSingleton.instance.dataHelper = dataHelper
        }
    })

    Column(
        modifier =
        Modifier
            .background(AppColors.layout_white_100)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Controls whether the picker sheet is composed at all; remember keeps the flag across
        // recompositions.
        var isShowSheet by remember { mutableStateOf(false) }
        // skipPartiallyExpanded makes the sheet open straight to its full height.
        val bottomSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        val coroutineScope = rememberCoroutineScope()

        // Collected as state, so a new index recomposes the rows and moves the orange highlight.
        val postIndex by appViewModel.globalPostTypeIndex.collectAsState()

        if (isShowSheet) {
            BottomSheet(bottomSheet, onDismiss = {
                coroutineScope.launch {
                    // Clearing the flag removes the sheet from composition; hide() then runs in
                    // the same coroutine.
                    isShowSheet = false
                    bottomSheet.hide()
                }
            }) {
                Column(
                    modifier = Modifier
                        .background(AppColors.background)
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The row index doubles as the post-type value, and the highlight compares it
                    // with postIndex.
                    modals.forEachIndexed { index, model ->
                        Row(
                            modifier = Modifier
                                .clickable {
                                    // launch returns at once, so the view-model update below runs
                                    // without waiting for the hide animation.
                                    coroutineScope.launch {
                                        isShowSheet = false
                                        bottomSheet.hide()
                                    }

                                    // The hashtags entry toggles hashtag selection instead of a post type
                                    if (index == 4) {
                                        appViewModel.updateHashTagSelected(true)
                                    } else {
                                        // Every row except hashtags sends its own position; for
                                        // example, tapping Bookmarks sends 5.
                                        appViewModel.updatePostTypeIndex(index)
                                    }

                                }
                                .height(50.dp)
                                .padding(start = 30.dp, end = 30.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The icon tint uses the same selected/unselected colours as the
                            // label, so both change together.
                            Image(
                                modifier = Modifier.size(25.dp),
                                painter = model.painter,
                                contentDescription = model.title,
                                contentScale = ContentScale.Inside,
                                colorFilter = ColorFilter.tint(color = if (postIndex == index) AppColors.orange_primary_100 else AppColors.light_grey_50)
                            )

                            Spacer(modifier = Modifier.width(15.dp))

                            ZuluText(
                                text = model.title,
                                color = if (postIndex == index) AppColors.orange_primary_100 else AppColors.light_grey_50,
                                fontSize = dimen_18sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(Font(resId = R.font.inter_regular))
                            )
                        }
                    }
                }
            }
        }

        // One-shot request to open the username flow; it is cleared on the next composition that
        // sees it.
        var navigateToUsername by remember { mutableStateOf(false) }

        var isUsernameBottomSheet by remember { mutableStateOf(false) }
        var isWelcomeAboardSheet by remember { mutableStateOf(false) }

        val communityViewModel = hiltViewModel<SocialCommunityViewModel>()
        // Tracks the current route as state so the navigation block below always has the latest
        // destination.
        val route by Utils.currentRouteAsState(navController)
        if (navigateToUsername) {
            // Cleared during composition before navigating, so the navigate call happens only once
            // per request.
            navigateToUsername = false
            // When route is null, the request is dropped without navigating.
            route?.let {
                // The current route is stored in the singleton before navigating to
                // CreateUserNameOne, where it is available as the origin.
                SocialSingleton.instance.fromRouteToUserName = it
                navController.navigate("CreateUserNameOne")
            }
        }

        // onDismiss clears this sheet's flag, while onContinue only raises the welcome flag and
        // leaves isUsernameBottomSheet as it is.
        if (isUsernameBottomSheet) {
            CreateUsernameBottomSheet(
                appViewModel,
                communityViewModel,
                onDismiss = {
                    coroutineScope.launch {
                        isUsernameBottomSheet = false
                    }
                },
                onContinue = {
                    isWelcomeAboardSheet = true

                }
            )
        }

        // Shown once the username sheet continues; its dismiss clears only its own flag.
        if (isWelcomeAboardSheet) {
            WelcomeAboardBottomSheet(communityViewModel, onDismiss = {
                coroutineScope.launch {
                    isWelcomeAboardSheet = false
                }
            })
        }


        // Placed last in the column, so the post list takes the space left after any inline
        // content composed above it.
        Posts(
            navController = navController,
            globalNavController = globalNavController,
            appViewModel = appViewModel,
            nestedScrollConnection = nestedScrollConnection
        )
    }
}
