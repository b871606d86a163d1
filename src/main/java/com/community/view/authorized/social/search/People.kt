/*
 * Shows the people tab of social search: a list of accounts taken from the SocialSingleton data
 * helper, with a loading spinner and an empty-state message as fallbacks. When the page first
 * composes, it asks SocialPostsViewModel for trending people. While it stays on screen, it watches
 * the view model's apiError LiveData so it can hide the spinner and show new errors as messages.
 * The list comes from the helper's accounts rather than from the view model's own state, so the
 * branch shown depends on what that shared list holds at each recomposition. Each account is drawn
 * as a PeopleRow.
 */
package com.community.view.authorized.social.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.models.response.Account
import com.community.ui.theme.Dimen_10dp
import com.community.ui.theme.Dimen_14sp
import com.community.ui.theme.Dimen_16dp
import com.community.ui.theme.Dimen_16sp
import com.community.ui.theme.Dimen_20sp
import com.community.ui.theme.Dimen_2dp
import com.community.ui.theme.Dimen_30dp
import com.community.ui.theme.Dimen_40dp
import com.community.ui.theme.Dimen_50dp
import com.community.ui.theme.Dimen_60dp
import com.community.ui.theme.Dimen_80dp
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

@Composable
fun People(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel,
) {
    // hiltViewModel scopes this to the nearest ViewModelStoreOwner, so the instance survives
    // recomposition and the effects keyed on it do not restart on every recomposition.
    val viewModel = hiltViewModel<SocialPostsViewModel>()
    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val showLoading = remember { mutableStateOf(false) }
    val pagerState = rememberPagerState(pageCount = { 3 })
    val selectedCategoryIndex = remember { mutableIntStateOf(0) }
    // This is read on each recomposition, and the branch chosen below depends on whether its
    // accounts list is empty at that moment.
    val helper= SocialSingleton.instance.dataHelper
    // Because this is keyed on the view model, the fetch runs when the page enters composition and
    // runs again only if a different instance is supplied; a page that leaves and comes back
    // fetches again.
    LaunchedEffect(viewModel) {
        viewModel.getTrendingPeople()
    }
    DisposableEffect(viewModel) {
        // The observer is bound to the lifecycle owner and removed when this page leaves
        // composition (the other search pages share the view model and owner). A
        // non-null error clears the spinner before the message appears, so the screen falls through
        // to the empty-state text. An error already shown before the page came back is not shown
        // again: its delivery on attaching is skipped, and only that first delivery can be it.
        var shownError = viewModel.apiError.value
        val errorObserver = Observer<String> {
            if (it != null && it !== shownError.also { shownError = null }) {
                showLoading.value = false
                Utils.showMessage(context, it)
            }
        }
        // Observing through the lifecycle owner means errors arrive only while the owner is at
        // least STARTED, and LiveData also drops the observer if the owner is destroyed first.
        viewModel.apiError.observe(owner, errorObserver)
        onDispose { viewModel.apiError.removeObserver(errorObserver) }
    }

    // Accounts are checked before the loading flag, so a list already in the helper stays on
    // screen even while showLoading is true.
    if(helper.accounts.isNotEmpty())
    {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = Dimen_16dp)
        ) {

            LazyColumn(modifier = Modifier.layoutId("video_lazy_column")) {
                // Adds one PeopleRow per account, in list order.
                itemsIndexed(helper.accounts) { index, data ->
                    PeopleRow(data)
                }
            }


        }
    }
    else if(showLoading.value)
    {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
        ) {
            // A 30dp spinner with a 2dp stroke, centred on both axes by the enclosing column.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(Dimen_30dp),
                strokeWidth = Dimen_2dp,
                color = AppColors.theme,
            )
        }
    }
    else {

        // This branch is reached when there are no accounts and no loading flag, including right
        // after an error has cleared the spinner.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = Dimen_16dp)
        ) {
            ZuluText(
                text = stringResource(R.string.no_people_found),
                color = AppColors.text_heading,
                textSize = Dimen_16sp,
                fontWeight = FontWeight.W400,
                font = FontFamily(Font(R.font.inter_regular))
            )
        }
    }

}

/**
 * Draws one account as an avatar on the left and a column of three text lines that takes the
 * remaining width, inside a row fixed at 80dp high.
 */
@Composable
fun PeopleRow(accountObject:Account){

    val painter = painterResource(id = R.mipmap.profile_dummy)
    // Children are bottom-aligned, so the 60dp text column rests on the lower edge of the 80dp
    // row, leaving 20dp of space above it.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
        modifier = Modifier
            .height(Dimen_80dp)
    ) {

        // Coil loads the image from the account's avatar value, and only its width is fixed; the
        // 50dp corner radius is more than half of the 40dp width, so the corners are rounded as
        // far as the shape allows.
        AsyncImage(
            model = accountObject.avatar,
            contentDescription = null,
            modifier = Modifier
                .width(Dimen_40dp)
                .clip(RoundedCornerShape(Dimen_50dp)),
        )
        Spacer(modifier = Modifier.width(Dimen_10dp))
        // weight(1f) gives this column all the width left after the 40dp avatar and the 10dp
        // spacer.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .weight(1f)
                .height(Dimen_60dp)
        ) {

            ZuluText(
                text = stringResource(R.string.popular_on_melvobex),
                color = AppColors.txt_grey,
                textSize = Dimen_14sp,
                fontWeight = FontWeight.W400,
                font = FontFamily(Font(R.font.inter_regular))
            )

            Spacer(modifier = Modifier.height(Dimen_10dp))
            // The handle is the username with an at sign in front, so the username sample shows as
            // @sample; the line below repeats the same username without the sign.
            ZuluText(
                text = "@"+accountObject.username,
                color = AppColors.text_heading,
                textSize = Dimen_20sp,
                fontWeight = FontWeight.W400,
                font = FontFamily(Font(R.font.inter_regular))
            )

            Spacer(modifier = Modifier.height(Dimen_10dp))
            ZuluText(
                text = accountObject.username,
                color = AppColors.txt_grey,
                textSize = Dimen_14sp,
                fontWeight = FontWeight.W400,
                font = FontFamily(Font(R.font.inter_regular))
            )


        }
    }
}
