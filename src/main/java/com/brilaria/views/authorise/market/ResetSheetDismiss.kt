/*
 * Closes the reset bottom sheet by setting its visibility state to false when invoked.
 */
package com.brilaria.views.authorise.market

import androidx.compose.runtime.MutableState

private class ResetSheetDismiss(
    private val showResetBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showResetBottomSheet.value = false
    }
}
