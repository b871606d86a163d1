/*
 * Shows a list of market news and a detail sheet for the tapped item. NewsScreen delegates to
 * NewsView, which copies the app view model's newsResponse flow into local state and asks
 * EventsViewModel to fetch news once on first composition. NewsView also observes the events view
 * model's LiveData error stream and shows any messages. While the events view model reports
 * loading, a progress indicator replaces the list. Otherwise NewsScreenUI renders the records,
 * optionally capped by count, and tapping a row opens a bottom sheet with NewsDetailsScreen for
 * that record.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.home.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.progress.Progress
import com.alvevik.components.sheets.BottomSheet
import com.alvevik.components.text.CustomText
import com.alvevik.payload.res.NewsResponse
import com.alvevik.payload.res.RecordsNews
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_120dp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_2dp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.EventsViewModel
import kotlinx.coroutines.launch

@Composable
fun NewsScreen(appViewModel: AppViewModel, navController: NavController, count: Int = 0) {
    NewsView(appViewModel = appViewModel, navController, count)
}

@Composable
fun NewsView(appViewModel: AppViewModel, navController: NavController, count: Int = 0) {
    // Starts as an empty NewsResponse, so the list renders nothing until the effect below copies
    // in the flow's current value.
    var uiState by remember { mutableStateOf(NewsResponse()) }
    val eventsViewModel: EventsViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val isLoading = eventsViewModel.isLoading
    val newsResponse by appViewModel.newsResponse.collectAsState()

    // Keyed on the collected value, so the effect restarts and overwrites uiState each time the
    // flow emits a different response.
    LaunchedEffect(newsResponse) {
        uiState = newsResponse
    }

    // The Unit key makes the fetch run once while the view stays in composition; leaving and
    // re-entering composition fetches again.
    LaunchedEffect(Unit) {
        eventsViewModel.fetchNews(appViewModel)
    }
    // Keyed on the view model instance and lifecycle owner; the observers are removed when the
    // view leaves composition. They are bound to the screen's lifecycle owner.
    DisposableEffect(eventsViewModel, lifecycleOwner) {
        eventsViewModel.newsLiveData.observe(lifecycleOwner) { response ->

        }


        // Null emissions are ignored; each non-null error is logged, clears
        // Utils.hasHandledDeepLink and is shown to the user through Utils.showMessage.
        eventsViewModel.apiError.observe(lifecycleOwner) { response ->
            response?.let {
                println("Error Message--${it}")
                Utils.hasHandledDeepLink = false
                Utils.showMessage(context, it)
            }
        }

        onDispose {
            // removeObservers drops every observer registered with this owner on each LiveData,
            // not just the ones added in this effect.
            eventsViewModel.newsLiveData.removeObservers(lifecycleOwner)
            eventsViewModel.apiError.removeObservers(lifecycleOwner)
        }
    }

    // Collected with the lifecycle, so collection pauses while the screen is below STARTED; when
    // false, the heading and its spacer are omitted entirely.
    val showTitle by appViewModel.isShowTitle.collectAsStateWithLifecycle()

    Column(
        Modifier
            .background(AppColors.background)
            .fillMaxSize()
            .padding(horizontal = dimen_24dp)

    ) {


        if (showTitle) {
            CustomText(
                text = stringResource(id = R.string.market_news),
                modifier = Modifier.padding(top = dimen_8dp),
                color = AppColors.text_heading,
                fontSize = dimen_28sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(dimen_32dp))
        }


        // Loading replaces the list rather than overlaying it, so the records disappear while a
        // fetch is in progress.
        if (isLoading) {
            Progress(isLoading)
        } else {
            NewsScreenUI(uiState, count)
        }


    }
}

@Composable
fun NewsInterData(item: RecordsNews, onTap: () -> Unit) {
    // The whole row is the tap target; the row's fixed 120dp height matches the square 120dp
    // image.
    Row(Modifier
        .padding(bottom = dimen_32dp)
        .height(dimen_120dp)
        .clickable { onTap() }) {
        // A null contentDescription means accessibility services skip the image.
        Image(
            painter = rememberAsyncImagePainter(item.image),
            contentDescription = null,
            modifier = Modifier
                .clip(shape = RoundedCornerShape(dimen_8dp))
                .size(dimen_120dp),
        )
        Spacer(Modifier.width(dimen_16dp))

        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
            // A null title, category or published value omits that text, and the other items keep
            // their place.
            item.title?.let {
                CustomText(
                    text = it,
                    modifier = Modifier,
                    fontSize = dimen_16sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    fontWeight = FontWeight.W400,
                    color = AppColors.text_heading
                )
            }


            Row {
                item.category?.let {
                    CustomText(
                        text = it,
                        modifier = Modifier.padding(top = dimen_16dp),
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        fontWeight = FontWeight.W400
                    )
                }

                Spacer(Modifier.width(dimen_2dp))

                item.published?.let {
                    // The published value is shown as relative time through Utils.getTimeAgo, not
                    // as the raw value.
                    CustomText(
                        text = Utils.getTimeAgo(it),
                        modifier = Modifier.padding(top = dimen_16dp),
                        color = AppColors.text_brand,
                        fontSize = dimen_12sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        fontWeight = FontWeight.W400
                    )
                }
            }
        }

        Spacer(Modifier.height(dimen_32dp))
    }
}


@Composable
fun NewsScreenUI(newsResponse: NewsResponse, count: Int = 0) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    var showDetailsSheet by remember { mutableStateOf(false) }
    // Holds the last tapped item for the sheet; the default empty RecordsNews is shown only if the
    // sheet opens before any tap.
    var record by remember { mutableStateOf(RecordsNews()) }

    LazyColumn {
        // Catches exceptions thrown while building the item list, not ones thrown later inside
        // item content. For example, with 10 records a count of 3 shows the first 3, and a count
        // of 15 shows all 10. A negative count makes take throw IllegalArgumentException; the
        // exception is printed and no items are added.
        try {
            newsResponse.data?.records?.let {
                // A count of 0 shows every record
                val itemList = if (count == 0) it else it.take(
                    count
                )
                // A tap stores the record before flipping the flag, so the sheet composes with the
                // item that was tapped.
                itemsIndexed(itemList) { _, newsItem ->
                    NewsInterData(item = newsItem, onTap = {
                        record = newsItem
                        showDetailsSheet = !showDetailsSheet
                    })
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }


    if (showDetailsSheet) {
        // The flag is flipped only after hide() completes, so the sheet finishes its hide
        // animation before it leaves composition.
        BottomSheet(sheetState = state, onDismiss = {

            coroutineScope.launch {
                state.hide()
                showDetailsSheet = !showDetailsSheet
            }

        }) {
            NewsDetailsScreen(record)

        }
    }

}
