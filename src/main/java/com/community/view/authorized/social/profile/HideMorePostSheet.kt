/*
 * Closes the more-options sheet by clearing its visibility flag first, then suspending until the
 * sheet's hide animation finishes.
 */
package com.community.view.authorized.social.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideMorePostSheet(
    isShowMorePostSheet: MutableState<Boolean>,
    bottomSheet: SheetState
) {
    isShowMorePostSheet.value = false
    bottomSheet.hide()
}
