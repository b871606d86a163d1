/*
 * Shows the hashtag list for the social search screen. It shows either the trending hashtags
 * fetched through SocialPostsViewModel or, while global search is on, the search results held by
 * the shared SocialSingleton data helper. Hashtags starts the fetch once, listens to the view
 * model's LiveData for results and errors, and chooses between the list, a loader and an empty
 * message. Each row stores its hashtag name in the shared data helper before navigating to
 * "hashtag_details". Each row also draws a small line chart with PerformanceChart from the fixed
 * series in mockAssetInfo.
 */
package com.community.view.authorized.social.search

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.models.response.FollowUnfollowHashtagInternalData
import com.community.models.response.FollowedHashtagResponse
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_12sp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_2dp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_60dp
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

/**
 * Fixed series of 15 values. Only its lastDayChange is read in this file, and both row layouts
 * pass it to PerformanceChart, so every row draws the same line whatever the hashtag.
 */
private val mockAssetInfo = AssetInfo(
    R.mipmap.hashtag,
    "hashtag",
    "hashtag",
    listOf(
        113.518f,
        113.799f,
        113.333f,
        113.235f,
        114.099f,
        113.506f,
        113.985f,
        114.212f,
        114.125f,
        113.531f,
        114.228f,
        113.284f,
        114.031f,
        113.493f,
        113.112f
    ),
    113.02211f,
    1356.26f
)

/**
 * showLoader starts false and is set true only when the fetch starts. From then on, only the two
 * observers below clear it. trendingHashtagResponse starts as a default FollowedHashtagResponse
 * and is replaced whole by each non-null result.
 */
@Composable
fun Hashtags(navController: NavController, globalNavController: NavController, appViewModel: SocialViewModel) {
    val socialPostsViewModel = hiltViewModel<SocialPostsViewModel>()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val showLoader = remember { mutableStateOf(false) }
    val pagerCount = 3
    val pagerState = rememberPagerState(pageCount = { pagerCount })
    val selectedIndex by remember {
        mutableIntStateOf(0)
    }
    val trendingHashtagResponse = remember { mutableStateOf(FollowedHashtagResponse()) }
    // Collected as state, so flipping the global search flag recomposes this screen and switches
    // the list source.
    val globalSearchOn = appViewModel.globalSearchTurnOn.collectAsState()
    val dataHelper = SocialSingleton.instance.dataHelper
    // Keyed on Unit, so this runs once each time the screen enters composition, not on
    // recomposition. The loader is raised before the request so the spinner shows until a result
    // or error arrives.
    LaunchedEffect(Unit) {
        with(socialPostsViewModel) {
            showLoader.value = true
            getTrendingHashtag()
        }
    }

    // Both observers are tied to lifecycleOwner and removed when this page leaves composition, so a
    // return to it adds no second pair. Null emissions are ignored and leave the loader as it is.
    DisposableEffect(socialPostsViewModel) {
        with(socialPostsViewModel) {
            val hashtagObserver = Observer<FollowedHashtagResponse> { hashtagData ->
                if (hashtagData != null) {
                    showLoader.value = false
                    trendingHashtagResponse.value = hashtagData
                }
            }
            trendingHashtagResponseLiveData.observe(lifecycleOwner, hashtagObserver)
            // Any non-null error clears the loader. With no data, the screen then falls through to
            // the empty message. An error already shown before the page came back is not shown again:
            // its delivery on attaching is skipped, and only that first delivery can be it.
            var shownError = apiError.value
            val errorObserver = Observer<String> { error ->
                if (error != null && error !== shownError.also { shownError = null }) {
                    showLoader.value = false
                    Utils.Factory.showMessage(context, error)
                }
            }
            apiError.observe(lifecycleOwner, errorObserver)
            onDispose {
                trendingHashtagResponseLiveData.removeObserver(hashtagObserver)
                apiError.removeObserver(errorObserver)
            }
        }
    }

    // The search results take over whenever global search is on, even while the trending fetch is
    // still pending.
    val hashtagsList = if (globalSearchOn.value) dataHelper.searchHashtags else trendingHashtagResponse.value.data.data
    // A non-empty list is shown ahead of the loader, so the spinner and empty message appear only
    // when the chosen list is empty. For example, searching with no matches while the trending
    // request runs shows the spinner. After the request ends, the same case shows the empty
    // message.
    if(hashtagsList.isNotEmpty()){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = dimen_16dp)
          )
                {
                    Spacer(modifier = Modifier.height(dimen_20dp))
                    LazyColumn(modifier = Modifier.layoutId("video_lazy_column"))
                    {
                        // No keys are given, so items are matched by position across
                        // recompositions.
                        itemsIndexed(
                            hashtagsList
                        ) { index, item ->
                            HashtagRow(item, navController)
                        }
                    }

        }
    }else{
        if (showLoader.value) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(dimen_30dp),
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
                ZuluText(
                    text = stringResource(id = R.string.no_hashtag_found),
                    textColor = AppColors.textHeading,
                    textSize = dimen_16sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    fontWeight = FontWeight.W400
                )
            }
        }

    }

}

/**
 * One tappable hashtag entry: name and a fixed subtitle on the left take all spare width, and the
 * chart sits on the right.
 */
@Composable
fun HashtagRow(followUnfollowHashtagInternalData: FollowUnfollowHashtagInternalData,navController: NavController){
    val performanceChart: Painter = painterResource(R.mipmap.dummy_charts)
    Row{
        Column(modifier=Modifier
            .weight(1f)
            .clickable {
            var dataHelper = SocialSingleton.instance.dataHelper
            // The name is stored in the shared helper before navigate is called, so it is already
            // set when the details route opens. A later tap on another row overwrites it.
            dataHelper.hashtag = followUnfollowHashtagInternalData.name
            SocialSingleton.instance.dataHelper = dataHelper;
            navController.navigate("hashtag_details")
        }
            .height(dimen_60dp)){
            // The "#" is added here for display only. The stored name at the tap stays without it.
            ZuluText(
                text = "#${followUnfollowHashtagInternalData.name}",
                textColor = AppColors.textHeading,
                textSize = dimen_18sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                fontWeight = FontWeight.W400
            )
            Spacer(modifier = Modifier.height(dimen_10dp))
            ZuluText(
                text = "People in the past 2 days",
                textColor = AppColors.txtGrey,
                textSize = dimen_14sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                fontWeight = FontWeight.W400
            )
        }
        // Fixed 90 by 40 dp chart, drawn from the shared sample series and not from this hashtag's
        // data.
        PerformanceChart(
            modifier = Modifier
                .height(40.dp)
                .width(90.dp),
            list = mockAssetInfo.lastDayChange
        )

    }
}





/**
 * Same tap behaviour and text as HashtagRow, with different fonts, sizes, colours and a square 40
 * dp chart.
 */
@Composable
fun HashtagRowUpdated(followUnfollowHashtagInternalData: FollowUnfollowHashtagInternalData,navController: NavController){
    val performanceChart: Painter = painterResource(R.mipmap.dummy_charts)
    Row{
        // Padding comes before clickable in the chain, so the extra 10 dp sits outside the tap
        // target. The column is 70 dp tall, but only its 60 dp content responds to taps.
        Column(modifier=Modifier
            .padding(bottom= dimen_10dp)
            .weight(1f)
            .clickable {
                var dataHelper = SocialSingleton.instance.dataHelper
                dataHelper.hashtag = followUnfollowHashtagInternalData.name
                SocialSingleton.instance.dataHelper = dataHelper;
                navController.navigate("hashtag_details")
            }
            .height(dimen_60dp))
        {
            ZuluText(
                text = "#${followUnfollowHashtagInternalData.name}",
                textColor = AppColors.textHeading,
                textSize = dimen_16sp,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                fontWeight = FontWeight.W600
            )
            Spacer(modifier = Modifier.height(dimen_10dp))
            ZuluText(
                text = "People in the past 2 days",
                textColor = AppColors.textSubheading,
                textSize = dimen_12sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                fontWeight = FontWeight.W500
            )
        }
        PerformanceChart(
            modifier = Modifier
                .height(40.dp)
                .width(40.dp),
            list = mockAssetInfo.lastDayChange
        )

    }
}


/**
 * Draws a line chart as one Canvas per pair of neighbouring values, each given an equal share of
 * the row's width. Each Canvas draws a single segment from its left edge to its right edge, so
 * neighbouring segments meet and form a continuous line. The list must not be empty, since max()
 * and min() throw on an empty list. A single value gives no pairs and draws nothing.
 */
@Composable
fun PerformanceChart(
    modifier: Modifier = Modifier,
    list: List<Float> = listOf(10f, 20f, 3f, 1f)
) {
    // n values give n - 1 pairs. The 15-value sample gives 14 segments, each a fourteenth of the
    // width.
    val pairs = list.zipWithNext()
    Row(modifier = modifier) {
        val max = list.max()
        val min = list.min()
        val trend = when {
            list.last() > list.first() -> 1
            list.last() == list.first() -> 0
            else -> -1
        }
        val lineColor = AppColors.iconsBrand
        for (pair in pairs) {
            // Heights are fractions of the list's own range, so the largest value touches the top
            // and the smallest the bottom. Example with the sample series: min 113.112, max
            // 114.228, range 1.116. The first value 113.518 gives 0.406 / 1.116 ≈ 0.364, so y =
            // height × 0.636, about 25.4 dp down in a 40 dp chart.
            val pairFromVerticalPercentage = getValuePercentageForRange(pair.first, max, min)
            val pairToVerticalPercentage = getValuePercentageForRange(pair.second, max, min)
            // Keying remember on the two fractions and the colour reuses the same draw lambda
            // across recompositions until one of them changes.
            Canvas(modifier = Modifier
                .fillMaxHeight()
                .weight(1f), onDraw = remember(
                pairFromVerticalPercentage,
                pairToVerticalPercentage,
                lineColor
            ) {
                {
                    // y is measured downward from the top, so the fraction is flipped with 1f
                    // minus it to put larger values higher.
                    drawLine(
                        color = lineColor, strokeWidth = 5f,
                        start = Offset(
                            x = 0f,
                            y = (size.height * (1f - pairFromVerticalPercentage))
                        ),
                        end = Offset(
                            x = size.width,
                            y = (size.height * (1f - pairToVerticalPercentage))
                        )
                    )
                }
            }
            )
        }
    }
}

// Fraction of the way from min to max at which value lies.
private fun getValuePercentageForRange(
    value: Float,
    max: Float,
    min: Float
) = (value - min) / (max - min)
