/*
 * Composes a full-screen search result view. It gets a view model through Hilt, requests trending
 * people once per view model instance, and draws a centred text message. A remembered refresh flag
 * decides whether a Progress indicator is emitted ahead of the message column.
 */
package com.community.view.authorized.social.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.progress.Progress
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.viewModels.SocialPostsViewModel

/**
 * Post search screen; loads trending people and shows an empty "no posts found" state.
 */
@Composable
fun SearchPost(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel
) {
    // hiltViewModel() ties the instance to the current ViewModelStoreOwner, so every recomposition
    // gets the same object rather than a new one.
    val socialPostsViewModel: SocialPostsViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Starts false, and because it is held in remember it keeps its value across recompositions
    // but resets when the screen leaves composition.
    var isRefreshing by remember {
        mutableStateOf(false)
    }
    // The page count lambda returns a fixed 3, so this pager state always reports three pages.
    val pagerState = rememberPagerState(
        pageCount = {
            3
        }
    )

    val selectedCategory = remember {
        mutableIntStateOf(0)
    }

    // Keyed on the view model, the effect runs when the screen enters composition and reruns only
    // if a different view model instance arrives, not on each recomposition.
    LaunchedEffect(socialPostsViewModel) {
        socialPostsViewModel.getTrendingPeople()
    }

    // Progress is emitted as a sibling placed before the Column, not inside it.
    if(isRefreshing){ Progress(isRefreshing) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = dimen_16dp,vertical=0.dp),
        verticalArrangement =Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ZuluText(
            text = stringResource(id = com.community.R.string.no_posts_found),
            color = AppColors.text_heading_0d7,
            fontSize = dimen_16sp,
            fontWeight = FontWeight.W400, fontFamily = FontFamily(Font(com.community.R.font.inter_regular))
        )
    }

}
