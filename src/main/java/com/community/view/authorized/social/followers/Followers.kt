/*
 * Shows the followers of one account: a back arrow, the given display name as a title, a search
 * box that narrows the list by username, and one FollowRow per follower. On first composition it
 * asks SocialPostsViewModel for the follower list. When that list arrives, its account ids are
 * sent in a second request for user relations. Only when the relations arrive is the list
 * published to the UI and the progress spinner hidden. The full and filtered lists live in
 * remembered state, and the search text drives the filtered list through a LaunchedEffect.
 */
package com.community.view.authorized.social.followers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.community.R
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.no_data.NoDataView
import com.community.components.progress.Progress
import com.community.components.text.ZuluText
import com.community.components.header.SearchTextField
import com.community.models.request.UserRelationRequest
import com.community.models.response.Account
import com.community.models.response.FollowerFollowingListResponse
import com.community.models.response.UserRelationResponse
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_24dp
import com.community.ui.theme.dimen_70dp
import com.community.ui.theme.dimen_8dp
import com.community.utils.Utils
import com.community.view.authorized.social.following.FollowRow
import com.community.viewModels.SocialPostsViewModel

@Composable
fun Followers(
    accountId: String,
    displayName: String,
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel,
) {


    // Obtained through Hilt; its LiveData fields carry the results of both requests and any API
    // error, which the observers below consume.
    val postsViewModel: SocialPostsViewModel = hiltViewModel()
    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Turned on when the follower request starts and turned off only when relations arrive or an
    // error is reported, so it covers both chained requests.
    val showProgress = remember { mutableStateOf(false) }
    // Set to the follower response at the moment relations arrive.
    val followerFollowingListResponseBackup = remember {
        mutableStateOf(
            FollowerFollowingListResponse()
        )
    }

    // Latest follower response, written by the first observer and read by the second, so the list
    // published is the one current when the relations came back.
    val followerFollowingListResponse = remember {
        mutableStateOf(
            FollowerFollowingListResponse()
        )
    }

    // Relation entries in data.data, read by position in allFollowerList when rows are drawn.
    val userRelationResponse =
        remember {
            mutableStateOf(
                UserRelationResponse()
            )
        }

    val imageViewer = painterResource(R.mipmap.back_icon)

    // Current search text; an empty string means no filtering.
    val filterText = remember { mutableStateOf("") }

    // Every follower from the last completed load; the search filter always works from this list,
    // never from the filtered one.
    val allFollowerList = remember { mutableStateOf(listOf<Account>()) }
    // What the list actually renders; an empty value selects the no-data view.
    val filteredList = remember { mutableStateOf(listOf<Account>()) }

    // Reruns on each text change and cancels the previous run. For example, with usernames "anna"
    // and "ben", typing "an" keeps only "anna". Because contains is called without ignoreCase,
    // "An" keeps nothing. The key is only the text, so a newly loaded list does not pass through
    // here; the relations observer sets filteredList directly.
    LaunchedEffect(filterText.value) {
        filteredList.value = if (filterText.value.isEmpty()) {
            allFollowerList.value
        } else {
            allFollowerList.value.filter { it.username.contains(filterText.value) }
        }
    }

    // Keyed on the view model instance, so the request is sent once for it, not on every
    // recomposition.
    LaunchedEffect(postsViewModel) {
        showProgress.value = true
        postsViewModel.getFollowerList(accountId)
    }


    // The observers are registered while this screen is in composition and removed when it
    // leaves. They are tied to the lifecycle owner, so they also stop when it is destroyed.
    DisposableEffect(postsViewModel) {
        // A null value is ignored; a non-null response starts the relations request.
        postsViewModel.followerFollowingLiveData.observe(owner) {


            if (it != null) {


                followerFollowingListResponse.value = it

                // Collects the follower ids in list order; the relations request carries them in
                // that same order.
                val ids = followerFollowingListResponse.value.data.data.map { account ->
                    account.id
                }
                val userRelationRequest = UserRelationRequest()
                userRelationRequest.accountIds = ids
                // The spinner stays on here, because the second request is still pending.
                postsViewModel.getUserRelations(userRelationRequest = userRelationRequest)


            }


        }

        postsViewModel.userRelationResponseLiveData.observe(owner) {


            // Only a non-null relations response publishes the list; a null value leaves the
            // previous state in place.
            if (it != null) {
                showProgress.value = false
                userRelationResponse.value = it

                followerFollowingListResponseBackup.value = followerFollowingListResponse.value
                // The full and filtered lists are replaced together, so rows show every follower
                // even if search text is present.
                allFollowerList.value = followerFollowingListResponse.value.data.data
                filteredList.value = allFollowerList.value


            }


        }


        // An error from either request hides the spinner and shows the message, while the lists
        // keep whatever they held before.
        postsViewModel.apiError.observe(owner) {
            if (it != null) {
                showProgress.value = false
                Utils.showMessage(context, it)
            }
        }
        // removeObservers(owner) drops every observer registered with this owner on each LiveData,
        // not only the ones added above.
        onDispose {
            postsViewModel.followerFollowingLiveData.removeObservers(owner)
            postsViewModel.userRelationResponseLiveData.removeObservers(owner)
            postsViewModel.apiError.removeObservers(owner)
        }
    }


    // Drawn before the column, so the Progress composable is emitted ahead of the screen content.
    if (showProgress.value) {
        Progress(showProgress.value)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimen_16dp),
        Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(height = dimen_70dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start

        ) {

            // Passed with indication set to null, so tapping the back icon shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Image(
                painter = imageViewer,
                contentDescription = "back",
                modifier = Modifier
                    .size(dimen_24dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // Pops the nested navController, not globalNavController.
                        navController.popBackStack()

                    },
                colorFilter = ColorFilter.tint(
                    color = AppColors.icons_default_0d7

                )
            )
            Spacer(modifier = Modifier.width(dimen_16dp))
            ZuluText(
                text = displayName,
                color = AppColors.text_heading_0d7,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(
                    Font(R.font.inter_medium)
                )
            )
        }




        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppColors.tab_background_0d7,
                    shape = RoundedCornerShape(dimen_10dp)
                )
                .padding(horizontal = dimen_8dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Each keystroke updates filterText, which reruns the filtering effect above.
            SearchTextField(
                searchText = filterText.value,
                onValueChanged = {

                    filterText.value = it
                },
            )
        }


        // An empty filtered list shows the no-data view, whether nothing has loaded yet, the
        // account has no followers or the search matched nobody.
        if (filteredList.value.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .background(color = AppColors.background_0d7)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = dimen_16dp, vertical = dimen_16dp),
                Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {

                LazyColumn(
                    modifier = Modifier
                        .layoutId("video_lazy_column")

                ) {
                    // indexOf locates the item in the full list by equality. For example, if the
                    // filtered list holds only the third follower of the full list, relation entry
                    // 2 is passed to FollowRow.
                    itemsIndexed(filteredList.value) { i, item ->
                        // Relations are ordered like the full list, not the filtered one
                        FollowRow(
                            navController,
                            item,
                            userRelationResponse.value.data.data[allFollowerList.value.indexOf(item)],
                            postsViewModel
                        )

                    }
                }
            }

        } else {

            // Uses the same message for no followers and no search match, with an empty
            // description.
            NoDataView(
                title = stringResource(R.string.no_follower_found),
                description = ""
            )
        }


    }
}
