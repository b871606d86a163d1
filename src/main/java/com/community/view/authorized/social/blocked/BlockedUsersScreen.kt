/*
 * Shows a searchable list of blocked accounts, each with a toggle to block or unblock, and opens a
 * profile when a row's name area is tapped. On first composition the screen turns on a loader and
 * asks SocialPostsViewModel for the blocked list. LiveData observers registered in a
 * DisposableEffect store the response in allData and filteredData, or show an API error, and hide
 * the loader in both cases. A LaunchedEffect keyed on the search text rebuilds filteredData from
 * allData. BlockedUserRow keeps its own toggle state, and its callback flips the account's
 * isMutedOrBlocked flag and calls blockUser or unBlockUser on the model by account id.
 */
package com.community.view.authorized.social.blocked

import android.util.Log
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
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
import com.community.models.local.DataHelper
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
fun BlockedUsersScreen(
    navController: NavController, globalNavController: NavController,
    appViewModel: SocialViewModel,
) {

    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recomposition reuses the same model and its LiveData.
    val model: SocialPostsViewModel = hiltViewModel()
    // The observers below are bound to this owner, so they only deliver while it is at least
    // started.
    val viewLifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    /**
     *   VARIABLES
     * */

    val showLoader = remember { mutableStateOf(false) }
    // Holds the last full response; only its nested data.data list is read, and it is copied into
    // allData.
    var mutedBlockedListResponse = remember { mutableStateOf(MutedBlockedUsersResponse()) }
    val dataHelper = SocialSingleton.instance.dataHelper
    val back_icon: Painter = painterResource(R.mipmap.back_icon)
    val searchText = remember { mutableStateOf("") }
    // allData is the unfiltered source and is only replaced by the list observer; filteredData is
    // what the LazyColumn renders.
    var allData = remember { mutableStateOf(emptyList<Account>()) }
    var filteredData = remember { mutableStateOf(emptyList<Account>()) }


    // Re-runs on every change of searchText. Matching is a case-sensitive substring test on
    // username, so "Ann" keeps "Annie" but drops "joann", and empty text restores the whole list.
    LaunchedEffect(searchText.value) {

        filteredData.value = if (searchText.value.isEmpty()) {
            allData.value
        } else {
            allData.value.filter {
                it.username.contains(searchText.value)
            }
        }
    }

    // Keyed on Unit, so the request is sent once each time the screen enters composition. The
    // loader is switched on first so it stays up until either observer clears it.
    LaunchedEffect(key1 = Unit, block = {

        showLoader.value = true
        Log.d("Selected User Account Id : ", dataHelper.userAccount.id)

        model.getBlockedList()
    })

    // LaunchedEffect for observing ViewModel LiveData
    DisposableEffect(key1 = model) {

        // These observers are registered while this screen is composed and are tied to the screen's
        // lifecycle owner. Every non-null response replaces the full list and then shows all of
        // it, whatever the search box holds.
        model.mutedBlockedLiveData.observe(viewLifecycleOwner) { newData ->
            newData?.let { response ->
                showLoader.value = false
                mutedBlockedListResponse.value = response
                // The account list sits two levels down, inside the response's data object.
                allData.value = mutedBlockedListResponse.value.data.data
                filteredData.value = allData.value
            }
        }

        // An error only hides the loader and shows the message; allData keeps whatever it held
        // before.
        model.apiError.observe(viewLifecycleOwner) { apiError ->
            apiError?.let {
                showLoader.value = false
                Utils.showMessage(context, it)
            }
        }

        // removeObservers drops every observer tied to this owner, so leaving the screen or
        // getting a new model does not leave old callbacks behind to write into stale state.
        onDispose {
            model.mutedBlockedLiveData.removeObservers(viewLifecycleOwner)
            model.apiError.removeObservers(viewLifecycleOwner)
        }
    }

    // Drawn before the Column, so the progress indicator and the screen content are both present
    // while loading.
    if (showLoader.value) {
        Progress(showLoader.value)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimen_16dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_70dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back pops the screen's own navController rather than globalNavController, and
            // indication = null removes the ripple.
            Image(
                painter = back_icon,
                contentDescription = "back",
                modifier = Modifier
                    .size(dimen_24dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { navController.popBackStack() }
                    ),
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
            Spacer(modifier = Modifier.width(dimen_16dp))

            // Title
            ZuluText(
                text = stringResource(R.string.blocked_users),
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
            )
        }


        //Search

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    AppColors.tab_background,
                    RoundedCornerShape(
                        dimen_10dp
                    )
                )
                .padding(horizontal = dimen_8dp), verticalAlignment = Alignment.CenterVertically
        ) {
            // Each keystroke writes searchText, which triggers the filtering effect above.
            SearchTextField(
                searchText = searchText.value,
                onValueChanged = { newText -> searchText.value = newText })
        }

        //Blocked users list
        if (filteredData.value.isNotEmpty()) {
            // The list is drawn only when filteredData is non-empty. Otherwise NoDataView appears,
            // both when there are no blocked accounts and when the search matches nothing, and
            // also while the first request is still loading.
            Column(
                modifier = Modifier
                    .background(AppColors.background)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = dimen_16dp, vertical = dimen_16dp)
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    itemsIndexed(filteredData.value) { index: Int, item: Account ->
                        //Blocked user item
                        BlockedUserRow(
                            navController = navController,
                            account = item,
                            onClick = {
                                if (item.isMutedOrBlocked) {
                                    // Unblocking flips the flag on the Account object itself
                                    // before the request. The account stays in allData until a new
                                    // list response replaces it, so the row remains and can be
                                    // blocked again.
                                    item.isMutedOrBlocked = false

                                    model.unBlockUser(item.id)

                                } else {
                                    item.isMutedOrBlocked = true
                                    // The same row can re-block the account, again by its id.
                                    model.blockUser(item.id)
                                }
                            }
                        )
                    }
                }
            }
        } else {
            //No Data view

            NoDataView(title = stringResource(R.string.no_blocked_found), description = "")
        }
    }

}


/**
 * Renders one account: the avatar, a name column that opens the profile, and a toggle image. The
 * toggle is driven by local state, and a tap flips that state before it calls onClick.
 */
@Composable
fun BlockedUserRow(navController: NavController, account: Account, onClick: () -> Unit) {
    val context = LocalContext.current
    // This is seeded from the account when the row first shows that account. Later changes to
    // account.isMutedOrBlocked do not reset it, so this flag alone drives the toggle image.
    var mutedBlockedState = remember(account.id) {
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

        //Profile image
        AsyncImage(
            model = account.avatar,
            contentDescription = null,
            modifier = Modifier
                .width(dimen_40dp)
                .clip(RoundedCornerShape(dimen_50dp))
        )

        Spacer(modifier = Modifier.width(dimen_10dp))

        //Name and Content Column
        Column(modifier = Modifier
            .weight(1f)
            .clickable {
                //Set user id and open the user profile
                val dataHelper: DataHelper = SocialSingleton.instance.dataHelper
                // Falls back to an empty string when no federation user id is stored, so the
                // comparison below still gets a non-null value.
                val cuser_id = Utils.getFederationUserId(context) ?: ""
                // The chosen account id is written into the shared DataHelper and stored back on
                // the singleton before navigating. The id is also put into the route.
                dataHelper.federationId = account.id
                dataHelper.isCurrentUser = cuser_id == account.id
                SocialSingleton.instance.dataHelper = dataHelper

                // The route is built by text replacement, so an account id of "42" gives
                // "profile/42".
                navController.navigate(
                    "profile/{federationId}".replace(
                        "{federationId}",
                        account.id
                    )
                )

            }) {


            //Name
            ZuluText(
                text = "@" + account.username,
                color = AppColors.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_bold))
            )

            Spacer(modifier = Modifier.height(dimen_10dp))


            //Description
            ZuluText(
                text = account.username,
                color = AppColors.txt_grey,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
            )
        }

        Utils.getData(context, "user_name")

        //OnOff icons

        var onOffImage = painterResource(R.mipmap.toggle_on)
        // toggle_on is the default image and is swapped for toggle_off whenever the local state is
        // false.
        val notOnOffImage = painterResource(R.mipmap.toggle_off)


        //Show the off toggle when not blocked
        if (!mutedBlockedState.value) {
            onOffImage = notOnOffImage
        }

        // The local state flips first so the image changes at once, and then onClick flips the
        // account's flag and sends the block or unblock request. Both values start from
        // account.isMutedOrBlocked, so they stay in step as long as every change goes through this
        // tap.
        Image(
            painter = onOffImage,
            contentDescription = "onOff",
            modifier = Modifier
                .width(dimen_45dp)
                .height(dimen_24dp)
                .clickable(interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (mutedBlockedState.value) {
                            mutedBlockedState.value = false

                        } else {
                            mutedBlockedState.value = true
                        }
                       // Block or unblock user
                        onClick()
                    })
        )
    }
}
