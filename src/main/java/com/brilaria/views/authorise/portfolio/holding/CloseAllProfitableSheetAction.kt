/*
 * Closes the profitable-positions bottom sheet when invoked by setting its shared Compose flag to
 * false.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.runtime.MutableState

private class CloseAllProfitableSheetAction(
    private val closeAllProfitableBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { closeAllProfitableBottomSheet.value = false }
}
