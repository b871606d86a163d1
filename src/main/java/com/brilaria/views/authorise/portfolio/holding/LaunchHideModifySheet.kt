/*
 * Lets code that cannot suspend, such as a click handler, close the modify sheet by starting
 * hideModifySheetAfterLaunch in the given scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun launchHideModifySheet(
    scope: CoroutineScope,
    modifySheetState: SheetState,
    showModifySheet: MutableState<ModifySheet>
) {
    // launch returns at once, so showModifySheet is not yet reset when this function returns, and
    // cancelling the scope stops the hide.
    scope.launch {
        hideModifySheetAfterLaunch(modifySheetState, showModifySheet)
    }

}
