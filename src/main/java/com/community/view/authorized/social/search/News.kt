/*
 * Shows a list of trending news items, with a loading spinner and an empty-state fallback. On
 * first composition News turns the loader on and asks SocialPostsViewModel for trending news.
 * LiveData observers, registered inside a DisposableEffect, copy each response into Compose state
 * and turn the loader off. The body then picks one of three views: the item list when the data is
 * non-empty, the spinner while loading, and otherwise the empty text. NewsRow draws each item, and
 * its badge shows the sum that getTotalAccounts builds from the item's history.
 */
package com.community.view.authorized.social.search

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.community.R
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.models.response.NewsInternalData
import com.community.models.response.NewsResponse
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_12sp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_15dp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_25dp
import com.community.ui.theme.dimen_2dp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_4dp
import com.community.ui.theme.dimen_5dp
import com.community.ui.theme.dimen_8dp
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

@Composable
fun News(
    navController: NavController, globalNavController: NavController,
    appViewModel: SocialViewModel
) {
    // Obtained through Hilt, so the instance belongs to the current ViewModelStoreOwner and is the
    // same one on every recomposition, which keeps the observers below pointed at a single source.
    val model = hiltViewModel<SocialPostsViewModel>()

    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // Drives only the middle branch of the view choice, since a non-empty list is shown whatever
    // this flag holds.
    val showLoader = remember {
        mutableStateOf(false)
    }

    val pagerState = rememberPagerState(pageCount = {
        3
    })

    val selectedPage = remember {
        mutableIntStateOf(0)
    }

    // Starts from a default NewsResponse(), and the body reads data.data directly, so that default
    // must carry a non-null nested list.
    val trendingNewsResponse = remember {
        mutableStateOf(NewsResponse())
    }

    // Keyed on Unit, so the request runs once each time this page enters composition, not on every
    // recomposition. The loader is set before the call so the spinner stays up until one of the
    // observers clears it.
    LaunchedEffect(Unit) {
        showLoader.value = true
        model.getTrendingNews()
    }

    // Observers are tied to the lifecycle owner and removed when this page leaves composition, so
    // a return to it adds no second pair. Null values are skipped, and both success and error turn
    // the loader off, so a failed request falls back to the empty-state text.
    DisposableEffect(model) {
        val newsObserver = Observer<NewsResponse> {
            if (it == null)
                return@Observer

            showLoader.value = false
            trendingNewsResponse.value = it
        }
        // An error already shown before the page came back is not shown again: its delivery on
        // attaching is skipped, and only that first delivery can be it.
        var shownError = model.apiError.value
        val errorObserver = Observer<String> {
            // The `also` reads the stored error before clearing it, so the first delivery is
            // compared with the error captured at attach time. Every later delivery compares
            // against null and is shown.
            if (it == null || it === shownError.also { shownError = null })
                return@Observer

            showLoader.value = false
            Utils.showMessage(context, it)
        }
        // LiveData delivers only while owner is at least STARTED, so responses that arrive in the
        // background reach these observers once the screen resumes.
        model.apply {
            trendingNewsResponseLiveData.observe(owner, newsObserver)
            apiError.observe(owner, errorObserver)
        }
        onDispose {
            model.trendingNewsResponseLiveData.removeObserver(newsObserver)
            model.apiError.removeObserver(errorObserver)
        }
    }

    // Data is checked before the loader, so a reload over existing items keeps the list on screen
    // rather than replacing it with the spinner.
    if (!trendingNewsResponse.value.data.data.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight()
                .padding(horizontal = dimen_16dp)
        ) {
            Spacer(Modifier.height(dimen_10dp))
            LazyColumn(
                modifier = Modifier.layoutId("video_lazy_column")
            ) {
                // Items have no key, so Compose tracks each row by its position in the list.
                itemsIndexed(trendingNewsResponse.value.data.data) { index, item ->
                    NewsRow(context, item)
                }
            }
        }
    } else if (showLoader.value) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(dimen_30dp),
                color = AppColors.theme,
                strokeWidth = dimen_2dp
            )
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = dimen_16dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shown when the list is empty and the loader is off, which is the state after an
            // empty result or after an error.
            ZuluText(
                text = stringResource(R.string.no_hashtag_found),
                color = AppColors.text_heading,
                fontWeight = FontWeight.W400,
                fontSize = dimen_16sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
            )
        }
    }
}

// Sums the account counts of all history entries.
fun getTotalAccounts(data: NewsInternalData): String {
    // Each history entry's accounts value is converted to Int and added up. For example, entries
    // of 3 and 5 give "8", and an empty history gives "0". Int addition wraps silently if the
    // total passes Int.MAX_VALUE.
    var count = 0
    data.history.map {
        count += it.accounts.toInt()
    }
    return count.toString()
}

@Composable
fun NewsRow(context: Context, newsInternalData: NewsInternalData) {
    val icon = painterResource(R.mipmap.profile_dummy)

    Row(
        modifier = Modifier.wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets this column take the full row width, so long titles wrap inside it
        // instead of pushing past the edge.
        Column(modifier = Modifier.weight(1f)) {
            // The header line joins providerName and the relative publish time with a period and a
            // space.
            ZuluText(
                text = newsInternalData.providerName + ". " +
                        Utils.getRelationTime(newsInternalData.publishedAt),
                color = AppColors.txt_grey,
                fontWeight = FontWeight.W500,
                fontSize = dimen_14sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
            )
            Spacer(Modifier.height(dimen_10dp))
            // The title is capped at two lines so that rows keep a similar height in the list.
            ZuluText(
                text = newsInternalData.title,
                color = AppColors.text_heading,
                fontWeight = FontWeight.W400,
                fontSize = dimen_18sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                maxLines = 2
            )
            Spacer(Modifier.height(dimen_15dp))
            Row(verticalAlignment = Alignment.Top) {
                // This empty text carries weight 1f and only fills space, which pushes the counter
                // badge to the right edge of the row.
                ZuluText(
                    text = "",
                    modifier = Modifier.weight(1f),
                    color = AppColors.txt_grey,
                    fontWeight = FontWeight.W500,
                    fontSize = dimen_14sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                )
                Row(
                    modifier = Modifier
                        .background(
                            color = AppColors.border_filter,
                            shape = RoundedCornerShape(dimen_4dp)
                        )
                        .padding(horizontal = dimen_5dp, vertical = dimen_8dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The badge reads as the summed account count, a space, and the posts label.
                    // For the history above it shows 8 followed by that label.
                    ZuluText(
                        text = getTotalAccounts(newsInternalData) + " "
                        + ContextCompat.getString(context, R.string.posts),
                        color = AppColors.theme,
                        fontWeight = FontWeight.W500,
                        fontSize = dimen_12sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )
                }
            }
            // This bottom gap is the only separation between rows, because the LazyColumn sets no
            // item spacing.
            Spacer(Modifier.height(dimen_25dp))
        }
    }
}
