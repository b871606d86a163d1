/*
 * Shows a search screen that gets a SocialPostsViewModel through Hilt and watches its apiError
 * stream. When an error arrives, it turns off the shared showLoader flag and shows the message as
 * a toast-style notice through Utils. The Progress indicator is drawn only while that flag is
 * true. The body is a full-width Column aligned to the top start.
 */
package com.community.view.authorized.social.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.community.application.SocialViewModel
import com.community.components.progress.Progress
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

@Composable
fun TypeSearch(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel
) {
    // Resolved from the nearest ViewModelStoreOwner, so recomposition reuses the same instance.
    val model: SocialPostsViewModel =hiltViewModel()
    val owner: LifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Reading showLoader.value below makes the screen recompose whenever the observer clears it.
    var showLoader = remember { mutableStateOf(false) }
    // Page count is fixed at three.
    val pagerState = rememberPagerState(
        pageCount = {
            3
        }
    )
    var currentPage by remember { mutableIntStateOf(0) }


    // Keyed on model, so the observer is registered once per view model instance instead of on
    // every recomposition.
    LaunchedEffect(model) {
        // Hide the loader and show any API error reported by the view model
        model.apiError.observe(owner) { error ->
            if (error != null) {
                showLoader.value = false
                Utils.showMessage(context, error)
            }
        }
    }



    if (showLoader.value)
        // Only reached when the flag is true, so isLoading is always true here.
        Progress(isLoading = showLoader.value)

    Column(
        modifier =Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
    }



}
