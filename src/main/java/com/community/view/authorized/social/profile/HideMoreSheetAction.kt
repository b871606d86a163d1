/*
 * Closes the options sheet by clearing its visibility flag and then suspending on hide, so run
 * must be called from a coroutine.
 */
package com.community.view.authorized.social.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
class HideMoreSheetAction(private val isShowMoreSheet: MutableState<Boolean>, private val bottomSheet: SheetState) {
    suspend fun run() {
        isShowMoreSheet.value = false
        bottomSheet.hide()
    }
}
