/*
 * Suspending dismiss action for the more-options sheet. It clears the show flag, waits for the
 * sheet to hide, and only after hide() returns resets the post context to an empty response.
 */
package com.community.view.authorized.social.posts

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.community.models.response.PostContextResponse
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class MoreSheetDismisser(private val isShowMoreSheet: MutableState<Boolean>, private val bottomSheet: SheetState, private val postContextTimelines: MutableState<PostContextResponse>) :suspend (CoroutineScope)->Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        isShowMoreSheet.value = false
        bottomSheet.hide()
        postContextTimelines.value = PostContextResponse()
    }
}
