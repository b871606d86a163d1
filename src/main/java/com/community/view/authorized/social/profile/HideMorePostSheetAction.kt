/*
 * Closes the post options sheet. It clears the visibility flag, then suspends on hide, so run
 * needs a coroutine. Last, it resets the selected post context to an empty response.
 */
package com.community.view.authorized.social.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.community.models.response.PostContextResponse

@OptIn(ExperimentalMaterial3Api::class)
class HideMorePostSheetAction(
    private val isShowMorePostSheet: MutableState<Boolean>,
    private val bottomSheet: SheetState,
    private val postContextTimelines: MutableState<PostContextResponse>
) {
    suspend fun run() {
        isShowMorePostSheet.value = false
        bottomSheet.hide()
        postContextTimelines.value=PostContextResponse()
    }
}
