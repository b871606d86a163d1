package com.brilaria.views.authorise.market

import androidx.compose.runtime.MutableState

/**
 * Dismiss handler: hide the reset watchlist bottom sheet.
 */
internal class EditWatchlistDismissResetAction(
    private val showResetBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // This only hides the sheet, and the watchlist and its subscriptions stay unchanged.
        showResetBottomSheet.value = false
    }
}
