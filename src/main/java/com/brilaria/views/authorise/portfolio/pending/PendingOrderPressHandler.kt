/*
 * Wraps handlePendingPress as an index callback, forwarding the pressed index together with the
 * shared sheet state.
 */
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.runtime.MutableState

internal class PendingOrderPressHandler(
    private val showPendingSheet: MutableState<PendingSheet>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        handlePendingPress(showPendingSheet, index)
    }
}
