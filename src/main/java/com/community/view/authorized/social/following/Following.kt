/*
 * Shows the accounts that one account follows, with a search box over the list and a follow or
 * unfollow button on each row. Following asks SocialPostsViewModel for the list once, then
 * receives results through three LiveData observers, each a handler wrapped in
 * FollowingObserverAdapter and given the remembered state holders it may write. The search text
 * narrows allAccountsData into filteredAccountsData, and only the filtered list is drawn, one
 * FollowRow per entry through the item lambdas. FollowRow keeps its own follow flag, flips it on
 * tap and sends the matching follow or unfollow request, and its name area stores the tapped
 * account in the SocialSingleton data helper before opening that profile.
 */
package com.community.view.authorized.social.following

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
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
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.bottom_sheet.CommonConfirmBottomSheet
import com.community.components.colors.AppColors
import com.community.components.no_data.NoDataView
import com.community.components.progress.Progress
import com.community.components.text.ZuluText
import com.community.components.header.SearchTextField
import com.community.models.response.Account
import com.community.models.response.FollowUnfollowData
import com.community.models.response.FollowerFollowingListResponse
import com.community.models.response.UserRelationResponse
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_12sp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_24dp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_40dp
import com.community.ui.theme.dimen_50dp
import com.community.ui.theme.dimen_60dp
import com.community.ui.theme.dimen_70dp
import com.community.ui.theme.dimen_8dp
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

/**
 * The Following Composable function.
 *
 */
@Composable
fun Following(accountId: String, displayName: String, navController: NavController, globalNavController: NavController, appViewModel: SocialViewModel) {
    val postsViewModel = hiltViewModel<SocialPostsViewModel>()
    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val showLoader = remember { mutableStateOf(false) }
    val followerListResponse = remember { mutableStateOf(FollowerFollowingListResponse()) }
    val followingListResponse = remember { mutableStateOf(FollowerFollowingListResponse()) }
    val userRelationResponse = remember { mutableStateOf(UserRelationResponse()) }
    val backIcon = painterResource(R.mipmap.back_icon)
    val searchData = remember { mutableStateOf("") }
    val allAccountsData = remember { mutableStateOf(emptyList<Account>()) }
    val filteredAccountsData = remember { mutableStateOf(emptyList<Account>()) }
    val showUnfollowSheet = remember { mutableStateOf(false) }
    val userData = remember { mutableStateOf(Account()) }
    val userFollowingData = remember { mutableStateOf(FollowUnfollowData()) }

    if (showUnfollowSheet.value) {
        CommonConfirmBottomSheet(
            onDismiss = {
                showUnfollowSheet.value = false
            },
            showBottomSheet = showUnfollowSheet.value,
            buttonTitle = stringResource(R.string.unfollow),
            title = stringResource(R.string.unfollow_user),
            msg = stringResource(R.string.are_you_sure_unfollow) + " " + userData.value.username,
            cancel = {
                showUnfollowSheet.value = false
            },
            confirm = {
                postsViewModel.unfollowUser(userData.value.id)
                userFollowingData.value.following = !userFollowingData.value.following
                showUnfollowSheet.value = false
            },
        )
    }


    // Restarts on each change of the search text. Empty text copies the whole list; otherwise
    // usernames are matched by a case-sensitive substring test, so "an" keeps "anna" and "dan" but
    // drops "Andy". The effect is keyed only on the text, so it runs again only when the text
    // changes.
    LaunchedEffect(searchData.value) {
        if (searchData.value.length == 0) {
            filteredAccountsData.value = allAccountsData.value
        } else {
            filteredAccountsData.value = allAccountsData.value.filter {
                it.username.contains(searchData.value)
            }
        }
    }

    // Keyed on Unit, so the request is sent once each time this screen enters composition. The
    // loader is switched on first; the relation and error handlers below are the code here that is
    // handed the flag.
    LaunchedEffect(Unit) {
        showLoader.value = true
        Log.d("Selected User Account Id : ", accountId)
        postsViewModel.getFollowingList(accountId)
    }

    // Keyed on the view model, so the three observers are registered while this screen is in
    // composition and removed when it leaves. They are tied to the current lifecycle owner.
    DisposableEffect(postsViewModel) {
        // Each handler is wrapped in FollowingObserverAdapter so it can be passed to
        // LiveData.observe. The adapters are kept in local values because removeObserver needs the
        // exact instances that were registered.
        val followerObserver = FollowingObserverAdapter(FollowingResponseHandler(followerListResponse, postsViewModel))
        val relationObserver = FollowingObserverAdapter(FollowingRelationHandler(showLoader, userRelationResponse, followingListResponse, followerListResponse, allAccountsData, filteredAccountsData))
        val errorObserver = FollowingObserverAdapter(FollowingErrorHandler(showLoader, context))
        // Observers tied to a lifecycle owner only get values while it is at least started, and
        // LiveData drops them when it is destroyed.
        postsViewModel.followerFollowingLiveData.observe(owner, followerObserver)
        postsViewModel.userRelationResponseLiveData.observe(owner, relationObserver)
        postsViewModel.apiError.observe(owner, errorObserver)
        // Removing the three observers here matters because the owner can outlive this screen.
        // Without it, a later visit would add new observers while the old ones kept writing into
        // state that is no longer shown.
        onDispose {
            postsViewModel.followerFollowingLiveData.removeObserver(followerObserver)
            postsViewModel.userRelationResponseLiveData.removeObserver(relationObserver)
            postsViewModel.apiError.removeObserver(errorObserver)
        }
    }

    // Drawn for as long as the flag is true; the flag is cleared only by code outside this
    // composable.
    if (showLoader.value) {
        Progress(isLoading = showLoader.value)
    }

    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = dimen_16dp, vertical = 0.dp)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(dimen_70dp), verticalAlignment = Alignment.CenterVertically
        ) {
            // The back icon has no ripple, since indication is null, and it pops the local
            // navController, not globalNavController.
            Image(
                painter = backIcon,
                contentDescription = "back",
                modifier = Modifier
                    .size(dimen_24dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) {
                        navController.popBackStack()
                    },
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
            Spacer(modifier = Modifier.width(dimen_16dp))
            ZuluText(
                displayName,
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
        }

        // Search field
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.tab_background, RoundedCornerShape(dimen_10dp))
                .padding(horizontal = dimen_8dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each keystroke stores the new text, which restarts the filter effect above.
            SearchTextField(
                searchText = searchData.value,
                onValueChanged = { value ->
                    searchData.value = value
                },
            )
        }

        // An empty filtered list shows the no-data view. That happens both when the account list
        // is empty and when the search matches no username.
        if (filteredAccountsData.value.isNotEmpty()) {
            Column(
                Modifier
                    .background(AppColors.background)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = dimen_16dp, vertical = dimen_16dp)
            ) {

                LazyColumn(Modifier.fillMaxSize()) {
                // Item count is the filtered list size. With a null key, items are identified by
                // position, so a row can be reused for a different account at the same index. A
                // new FollowingItemContentLambda is built for each item from the current list and
                // relation state, and FollowingItemTypeLambda supplies the content type.
                items(filteredAccountsData.value.size, key = null, itemContent = { with(FollowingItemContentLambda(filteredAccountsData.value, userRelationResponse, navController, postsViewModel)) { Content(it) } }, contentType = FollowingItemTypeLambda(filteredAccountsData.value))
                }
            }
        } else {
            NoDataView(title = stringResource(R.string.no_following_found), description = "")
        }
    }
}

/**
 * Draws one account: avatar, handle and username, plus a follow toggle unless the row is the
 * signed-in user. The toggle updates the row's local flag before the request is sent, so the label
 * and border change at once without waiting for a reply.
 */
@Composable
fun FollowRow(
    navController: NavController,
    account: Account,
    followUnfollowData: FollowUnfollowData,
    postsViewModel: SocialPostsViewModel
) {
    val context = LocalContext.current
    // Read again whenever the row's account or follow data changes, so a row reused at the same
    // index shows the follow state of its current account.
    val isFollowed = remember(account.id, followUnfollowData) { mutableStateOf(followUnfollowData.following) }

    Row(
        Modifier
            .padding(bottom = dimen_10dp)
            .fillMaxWidth()
            .height(dimen_60dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar width is fixed at 40dp and its height is left to the image. Because the
        // corner radius is larger than half that width, the corners are fully rounded.
        AsyncImage(
            model = account.avatar, contentDescription = null,
            modifier = Modifier
                .width(dimen_40dp)
                .clip(RoundedCornerShape(dimen_50dp))
        )
        Spacer(modifier = Modifier.width(dimen_10dp))
        Column(modifier = Modifier
            .weight(1f)
            .clickable {
                // Tapping the name area writes the target into the shared data helper. The
                // federation id becomes the tapped account, and isCurrentUser is true only when
                // the stored federation user id equals that account's id. A missing stored id is
                // replaced by the fallback before the comparison.
                val dataHelperObj = SocialSingleton
                    .getInstance()
                    .dataHelper
                val loginResponse = Utils.getFederationUserId(context) ?: ""
                dataHelperObj.federationId = account.id
                dataHelperObj.isCurrentUser = loginResponse == account.id
                // The helper is written back before navigate is called, so the new values are
                // already in the singleton when the profile route is pushed.
                SocialSingleton
                    .getInstance()
                    .dataHelper = dataHelperObj
                // The route is built by replacing the placeholder text; an account id of abc gives
                // "profile/abc".
                navController.navigate("profile/{federationId}".replace("{federationId}", account.id))
            }) {
            ZuluText(
                "@${account.username}",
                color = AppColors.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_bold))
            )
            Spacer(modifier = Modifier.height(dimen_10dp))
            ZuluText(
                account.username,
                color = AppColors.text_subheading,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
        }

        // The stored user name is read on every recomposition, and the button is hidden on the row
        // whose username equals it. This check compares usernames, while isCurrentUser above
        // compares ids.
        val userName = Utils.getData(context, "user_name")
        if (userName != account.username) {
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) {
                        // The flag flips first and its new value picks the call: true sends
                        // followUser and false sends unfollowUser. No reply is awaited before the
                        // flag changes.
                        isFollowed.value = !isFollowed.value
                        if (isFollowed.value) {
                            postsViewModel.followUser(account.id)
                        } else {
                            postsViewModel.unfollowUser(account.id)
                        }
                    }
                    .height(dimen_30dp)
                    .border(
                        dimen_1dp,
                        if (isFollowed.value) AppColors.border_error else AppColors.border_button,
                        RoundedCornerShape(dimen_30dp)
                    )
                    .padding(horizontal = dimen_20dp, vertical = 0.dp),

                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Label, text color and the border above all follow the same flag: Unfollow with
                // the error colors while followed, and Follow with the brand colors otherwise.
                ZuluText(
                    stringResource(if (isFollowed.value) R.string.unfollow else R.string.follow),
                    modifier = Modifier,
                    color = if (isFollowed.value) AppColors.text_loss else AppColors.text_brand,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
