/*
 * Shows a hashtag's detail screen: a header with back and follow/unfollow controls, a row of usage
 * statistics, and the hashtag's post timeline or an empty message. One startup effect asks
 * SocialPostsViewModel for the timeline and the hashtag details. A second effect registers
 * LiveData observers that copy each answer into remembered Compose state and hide the spinner. The
 * statistics come from the details' history list, and the follow control reads its flag from the
 * same response, which a follow or unfollow answer replaces. Post clicks go to handleClick
 * together with the screen's state holders.
 */
package com.community.view.authorized.social

import android.view.View
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.progress.Progress
import com.community.components.text.ZuluText
import com.community.models.request.HashtagRequest
import com.community.models.response.FollowUnfollowHashtagResponse
import com.community.models.response.InternalData
import com.community.models.response.TimelineResponse
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_12sp
import com.community.ui.theme.dimen_14dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_24dp
import com.community.ui.theme.dimen_45dp
import com.community.ui.theme.dimen_60dp
import com.community.ui.theme.dimen_8dp
import com.community.viewModels.SocialPostsViewModel

@Composable
fun HashtagDetail(navController: NavController, globalNavController: NavController, appViewModel: SocialViewModel) {
    // hiltViewModel() ties the view model to the current ViewModelStoreOwner, so the same instance
    // and its LiveData survive recomposition and are shared by both effects below.
    val postsViewModel: SocialPostsViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Set to true before each request and set back to false by the timeline, details, follow and
    // error observers, but not by endReached.
    val progressBarState = remember { mutableStateOf(false) }
    val dataModel = remember { mutableStateOf(TimelineResponse()) }
    // The follow control reads .data.data.isFollowing from this default before any response arrives,
    // so the default must already supply that whole chain.
    val hashtagDetailResponse = remember { mutableStateOf(FollowUnfollowHashtagResponse()) }
    val isRefresh = remember { mutableStateOf(false) }
    val isLoadMore = remember { mutableStateOf(false) }
    val msg = remember { mutableStateOf("") }
    val refreshList = remember { mutableStateOf(false) }
    val resetView = remember { mutableStateOf(false) }
    val resetItemAtPosition = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val socialSingleton = SocialSingleton.instance
    val dataHelper = socialSingleton.dataHelper
    // The three counts are kept as strings because they are only displayed. They start at "0" so
    // the statistics row shows zeros until the details arrive.
    val today_posts = remember { mutableStateOf("0") }
    val total_uses = remember { mutableStateOf("0") }
    val total_accounts = remember { mutableStateOf("0") }
    // This flag is changed through handleClick.
    val singlePost = remember { mutableStateOf(false) }

    // Loaded once per composition and reused by the back button in the header row.
    val backIcon = painterResource(id = R.mipmap.back_icon)

    // Register LiveData observers for the timeline, hashtag details, follow state, errors and paging.
    LaunchedEffect(postsViewModel) {
        // The block reruns only when the view model changes, and each run registers these
        // observers against lifecycleOwner. LiveData removes them only when that owner is
        // destroyed.
        postsViewModel.hashtagTimelineLiveData.observe(lifecycleOwner, Observer {
            // Null answers are ignored, so the last timeline stays on screen and the spinner is
            // left as it is.
            if (it != null) {
                progressBarState.value = false
                dataModel.value = it
            }
        })
        postsViewModel.hashtagDetailResponseLiveData.observe(lifecycleOwner, Observer {
            if (it != null) {
                progressBarState.value = false
                hashtagDetailResponse.value = it
                // Today's count is the uses of the first history entry, and an empty history gives
                // "0". With uses ["3", "5", "2"], today shows 3.
                today_posts.value = hashtagDetailResponse.value.data.data.history.firstOrNull()?.uses ?: "0"
                // The totals add up every history entry, so the same uses ["3", "5", "2"] give 10.
                // toInt() throws NumberFormatException for a value that is not a plain integer
                // string.
                total_uses.value = "${hashtagDetailResponse.value.data.data.history.sumOf { h -> h.uses.toInt() }}"
                total_accounts.value = "${hashtagDetailResponse.value.data.data.history.sumOf { h -> h.accounts.toInt() }}"
                resetItemAtPosition.value = true
            }
        })

        postsViewModel.followUnfollowHashtagLiveData.observe(lifecycleOwner, Observer {
            if (it != null) {
                // Clearing the spinner here ends the wait started by the follow control's click.
                progressBarState.value = false
                // The answer is the hashtag with its new follow state, which the follow control shows.
                hashtagDetailResponse.value = it
                resetItemAtPosition.value = true
            }
        })

        postsViewModel.apiError.observe(lifecycleOwner, Observer {
            // The spinner is cleared even for a null error, so any emission on this LiveData ends
            // the wait.
            progressBarState.value = false
            if (it != null) {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        })
        // Reaching the end of the list clears the refresh flag and sets the load-more flag,
        // whatever value was emitted.
        postsViewModel.endReached.observe(lifecycleOwner, Observer {
            isRefresh.value = false
            isLoadMore.value = true
        })
    }

    LaunchedEffect(Unit) {
        // postValue delivers the null to observers later on the main thread, which empties the
        // public timeline LiveData before this screen's own requests start.
        postsViewModel.publicTimelinesLiveData.postValue(null)
        // Runs once per entry into composition because the key is Unit, so recompositions do not
        // send the requests again.
        progressBarState.value = true
        val hashtagRequest = HashtagRequest()
        hashtagRequest.hashtag = dataHelper.hashtag
        // The first page asks for 20 posts, and the empty all/any/none lists add no extra hashtag
        // filters.
        hashtagRequest.limit = 20
        hashtagRequest.all = listOf()
        hashtagRequest.any = listOf()
        hashtagRequest.none = listOf()
        // isRefresh is still false on this first run, so the timeline is requested as a plain load
        // rather than a refresh.
        postsViewModel.getUserHashTagTimeline(hashtagRequest, isRefresh.value)
        // The two requests are independent, and whichever answer arrives first hides the spinner
        // even if the other is still pending.
        postsViewModel.getHashtagDetail(dataHelper.hashtag)

    }

    // The spinner is composed ahead of the screen's Column for as long as any request started here
    // or by the follow control is pending.
    if (progressBarState.value) {
        Progress(progressBarState.value)
    }

    Column(
        modifier = Modifier
            .background(color = AppColors.Factory.background)
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_45dp)
                .padding(horizontal = dimen_16dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back navigation uses the inner navController, not globalNavController.
            Image(
                painter = backIcon,
                contentDescription = "back",
                modifier = Modifier
                    .size(dimen_24dp)
                    .clickable { navController.popBackStack() }
            )
            // The title is read from the shared data helper on each recomposition, like the
            // requests above.
            ZuluText(
                "#${dataHelper.hashtag}",
                modifier = Modifier
                    .padding(start = dimen_10dp)
                    .wrapContentSize(),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(
                    Font(R.font.inter_bold)
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            // The flag is read while composing, so the click lambda keeps the value that was
            // shown. Tapping "unfollow" calls unFollowHashtag. The answer then replaces
            // hashtagDetailResponse, and recomposition switches the label to "follow".
            val isFollowing = hashtagDetailResponse.value.data.data.isFollowing
            ZuluText(
                stringResource(if (isFollowing) R.string.unfollow else R.string.follow),
                modifier = Modifier.clickable {
                    // The spinner stays up until the follow observer or the error observer clears
                    // it.
                    progressBarState.value = true
                    if (isFollowing) postsViewModel.unFollowHashtag(dataHelper.hashtag) else postsViewModel.followHashtag(dataHelper.hashtag)
                },
                color = AppColors.Factory.text_brand,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(
                    Font(R.font.inter_medium)
                )
            )
        }

        // The three columns share the width equally through weight(1f), and the thin gradient
        // spacers between them act as dividers.
        Row(
            modifier = Modifier.padding(dimen_16dp)
                .fillMaxWidth()
                .height(dimen_60dp)
                .background(
                    color = AppColors.Factory.light_grey_50,
                    shape = RoundedCornerShape(
                        dimen_8dp
                    )
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ZuluText(
                    stringResource(R.string.total_posts),
                    color = AppColors.Factory.oxford_blue_90,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(R.font.inter_medium)
                    ),
                )
                // The "total posts" figure is the sum of history uses worked out in the details
                // observer.
                ZuluText(
                    modifier = Modifier.padding(top = 4.dp),
                    text = "${total_uses.value}",
                    color = AppColors.Factory.oxford_blue_90,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(R.font.inter_medium)
                    ),
                )
            }

            // The gradient runs from light to strong orange and back along the height left after
            // the 14dp vertical padding.
            Spacer(
                modifier = Modifier
                    .padding(vertical = dimen_14dp)
                    .width(dimen_1dp)
                    .fillMaxHeight()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                AppColors.Factory.orange_primary_30,
                                AppColors.Factory.orange_primary_100,
                                AppColors.Factory.orange_primary_30
                            )
                        )
                    )
            )

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ZuluText(
                    stringResource(R.string.participants),
                    color = AppColors.Factory.oxford_blue_90,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(R.font.inter_medium)
                    ),
                )
                // "Participants" shows the summed accounts from history.
                ZuluText(
                    modifier = Modifier.padding(top = 4.dp),
                    text = "${total_accounts.value}",
                    color = AppColors.Factory.oxford_blue_90,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(R.font.inter_medium)
                    ),
                )
            }

            Spacer(
                modifier = Modifier
                    .padding(vertical = dimen_14dp)
                    .width(dimen_1dp)
                    .fillMaxHeight()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                AppColors.Factory.orange_primary_30,
                                AppColors.Factory.orange_primary_100,
                                AppColors.Factory.orange_primary_30
                            )
                        )
                    )
            )

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ZuluText(
                    stringResource(R.string.posts_today),
                    color = AppColors.Factory.oxford_blue_90,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(R.font.inter_medium)
                    ),
                )

                // "Posts today" shows only the first history entry's uses.
                ZuluText(
                    modifier = Modifier.padding(top = 4.dp),
                    text = "${today_posts.value}",
                    color = AppColors.Factory.oxford_blue_90,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(R.font.inter_medium)
                    ),
                )
            }
        }

        // Until the first timeline answer arrives, this check runs on the default
        // TimelineResponse. The timeline list and the empty message both sit below the header and
        // statistics rows.
        if (!dataModel.value.data.data.isEmpty()) {
            Column(modifier = Modifier.padding(top = 5.dp)) {
                LazyColumn(modifier = Modifier
                    .layoutId("video_lazy_column"), content = {
                    itemsIndexed(dataModel.value.data.data) { _, item ->
                        SocialPostsCard(item, null, appViewModel, object : UserActionClickListener {
                            // Each card gets its own listener object, created again on every
                            // recomposition of the list.
                            override fun onClick(position: Int, type: Int, item: InternalData, view: View?) {
                                // The state holders are passed down so the click handler can
                                // change them.
                                handleClick(
                                    position,
                                    type,
                                    item,
                                    view,
                                    navController,
                                    postsViewModel,
                                    progressBarState,
                                    refreshList,
                                    resetView,
                                    singlePost
                                )

                            }
                        })

                    }
                })
            }
        } else {
            // Shown whenever the timeline holds no posts, including while the spinner is still up.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ZuluText(
                    stringResource(R.string.empty_timeline),
                    modifier = Modifier
                        .padding(top = 4.dp),
                    color = AppColors.Factory.text_heading,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(R.font.inter_regular)
                    ),
                )
            }

        }


    }
}
