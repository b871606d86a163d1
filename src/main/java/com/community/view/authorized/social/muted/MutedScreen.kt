/*
 * Shows the signed-in user's muted accounts, with a search box and a per-row toggle that mutes or
 * unmutes each account. On first composition it asks SocialPostsViewModel for the muted list and
 * shows a loader. Two LiveData observers then fill the account list or show an error, and either
 * result hides the loader. allData holds every fetched account, and filtered holds what the list
 * draws. Each MuteBlockRow keeps its own toggle state and passes clicks back up, where the
 * account's flag is flipped and the matching view-model call is made.
 */
package com.community.view.authorized.social.muted

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.no_data.NoDataView
import com.community.components.progress.Progress
import com.community.components.text.ZuluText
import com.community.components.header.SearchTextField
import com.community.models.response.Account
import com.community.models.response.MutedBlockedUsersResponse
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_12sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_24dp
import com.community.ui.theme.dimen_40dp
import com.community.ui.theme.dimen_45dp
import com.community.ui.theme.dimen_50dp
import com.community.ui.theme.dimen_60dp
import com.community.ui.theme.dimen_70dp
import com.community.ui.theme.dimen_8dp
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

@Composable
fun MutedScreen(navController: NavController, globalNavController: NavController, appViewModel: SocialViewModel) {

    val model: SocialPostsViewModel = hiltViewModel()
    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Set to true when the fetch starts and set back to false by whichever observer gets a
    // non-null value first, whether that is data or an error.
    val showLoader = remember {
        mutableStateOf(false)
    }

    val mutedBlockedListResponse = remember {
        mutableStateOf(MutedBlockedUsersResponse())
    }

    val dataHelper = SocialSingleton.getInstance().dataHelper

    val painter = painterResource(id = R.mipmap.back_icon)
    val searchState = remember {
        mutableStateOf("")
    }

    // allData is the full fetched list and filtered is the subset currently shown. Both hold the
    // same Account objects, so a flag changed through one is also seen through the other.
    val allData = remember {
        mutableStateOf(emptyList<Account>())
    }
    val filtered = remember {
        mutableStateOf(emptyList<Account>())
    }

    // Runs again each time the search text changes. The match is a case-sensitive substring test
    // on username. For example, with "anna" and "Bob", typing "an" leaves only "anna", and typing
    // "b" leaves nothing.
    LaunchedEffect(searchState.value) {
        filtered.value = if (searchState.value.isEmpty()) {
            allData.value
        } else {
            allData.value.filter { it.username.contains(searchState.value) }
        }
    }

    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        showLoader.value = true
        Log.d("Selected User Account Id : ", dataHelper.userAccount.id)
        model.getMutedList()
    }

    // Keyed on the model so both observers are attached while this screen is composed, not again on
    // every recomposition, and removed when it leaves.
    DisposableEffect(key1 = model) {
        with(model) {
            // A null emission is ignored, so the loader keeps showing until a real response or
            // error arrives.
            mutedBlockedLiveData.observe(owner) {
                if (it != null) {
                    showLoader.value = false
                    mutedBlockedListResponse.value = it
                    // The account list sits two levels deep in the response. Assigning it to
                    // filtered shows every fetched account as soon as the data arrives.
                    allData.value = mutedBlockedListResponse.value.data.data
                    filtered.value = allData.value
                }
            }

            apiError.observe(owner) {
                if (it != null) {
                    showLoader.value = false
                    // The error value is passed straight to Utils.showMessage for display.
                    Utils.showMessage(context, it)
                }
            }
        }
        onDispose {
            model.mutedBlockedLiveData.removeObservers(owner)
            model.apiError.removeObservers(owner)
        }
    }
    // Drawn before the Column, so the progress indicator and the page content are composed side by
    // side.
    if (showLoader.value) {
        Progress(showLoader.value)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimen_16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_70dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A tap on the back icon pops only the local navController's back stack. The empty
            // interaction source with a null indication means the tap shows no ripple.
            Image(
                painter = painter,
                contentDescription = "back",
                modifier = Modifier
                    .size(dimen_24dp)
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null, onClick = {
                        navController.popBackStack()
                    }),
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
            Spacer(modifier = Modifier.width(dimen_16dp))
            ZuluText(
                text = stringResource(id = R.string.muted_users),
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    AppColors.tab_background,
                    shape = RoundedCornerShape(dimen_10dp)
                )
                .padding(horizontal = dimen_8dp), verticalAlignment = Alignment.CenterVertically
        ) {
            // Each keystroke writes to searchState, which restarts the filtering effect above.
            SearchTextField(
                searchText = searchState.value,
                onValueChanged = { input -> searchState.value = input })
        }
        // The empty state also shows while the first fetch is still loading and when a search
        // matches no account.
        if (filtered.value.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .background(AppColors.background)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = dimen_16dp, vertical = dimen_16dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    itemsIndexed(filtered.value) { index, account ->
                        MuteBlockRow(navController, account) {
                            // The flag is flipped on the Account object in place and the list is
                            // never replaced, so the item stays in both lists. The request is then
                            // sent with the new state: a muted account is unmuted, and an unmuted
                            // one is muted again.
                            if (account.isMutedOrBlocked) {
                                account.isMutedOrBlocked = false
                                model.unMuteUser(account.id)
                            } else {
                                account.isMutedOrBlocked = true
                                model.muteUser(account.id)
                            }
                        }
                    }
                }
            }
        } else {
            NoDataView(title = stringResource(id = R.string.no_muted_found), description = "")
        }
    }
}

@Composable
fun MuteBlockRow(navController: NavController, account: Account, onClick: () -> Unit) {

    val context = LocalContext.current

    // Keyed on the account so a reused list slot shows the state of the account it now holds
    val isOn = remember(account) {
        mutableStateOf(account.isMutedOrBlocked)
    }

    Row(
        modifier = Modifier
            .padding(bottom = dimen_10dp)
            .fillMaxWidth()
            .height(dimen_60dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the width is fixed at 40dp. The 50dp corner radius is larger than half of that
        // width, so the corners are fully rounded.
        AsyncImage(model = account.avatar,
            contentDescription = null,
            modifier = Modifier
                .width(dimen_40dp)
                .clip(
                    shape = RoundedCornerShape(
                        dimen_50dp
                    )
                ))

        Spacer(modifier = Modifier.width(dimen_10dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable {
                    val dataHelper = SocialSingleton.getInstance().dataHelper
                    // When no federation user id is stored, an empty string is used in its place
                    // so the comparison below still runs.
                    val federationUserId = Utils.getFederationUserId(context) ?: ""
                    // The target id and the "is this me" flag are written to the shared dataHelper
                    // before navigating, so the profile screen can read them from the singleton.
                    dataHelper.federationId = account.id
                    dataHelper.isCurrentUser = federationUserId == account.id
                    SocialSingleton.getInstance().dataHelper = dataHelper
                    // The placeholder is swapped for the real id. For example, account id "abc"
                    // gives the route "profile/abc".
                    navController.navigate("profile/{federationId}"
                        .replace("{federationId}", account.id))
                }
        ) {
            // The first line shows the username with an "@" prefix, and the grey line below shows
            // the same username without it.
            ZuluText(
                text = "@${account.username}",
                color = AppColors.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_bold))
            )
            Spacer(modifier = Modifier.height(dimen_10dp))
            ZuluText(
                text = account.username,
                color = AppColors.txt_grey,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
        }

        Utils.getData(context, "user_name")

        // Both painters are loaded on every composition so that choosing between them is only a
        // matter of which one is passed to Image.
        val painterOn = painterResource(id = R.mipmap.toggle_on)
        val painterOff = painterResource(id = R.mipmap.toggle_off)
        Image(
            painter = if (isOn.value) painterOn else painterOff,
            contentDescription = "onOff",
            modifier = Modifier
                .width(dimen_45dp)
                .height(dimen_24dp)
                .clickable(interactionSource = remember {
                    MutableInteractionSource()
                }, indication = null, onClick = {
                    if (isOn.value) isOn.value = false else isOn.value = true
                    onClick()
                })
        )
    }
}
