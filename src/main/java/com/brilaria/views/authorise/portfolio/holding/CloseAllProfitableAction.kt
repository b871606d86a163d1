/*
 * Each call writes false to the held Compose flag, so anything reading that state recomposes.
 */
package com.brilaria.views.authorise.portfolio.holding

private class CloseAllProfitableAction(
    private val closeAllProfitableBottomSheet: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        closeAllProfitableBottomSheet.value = false
    }
}
