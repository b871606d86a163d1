/*
 * Wraps the shared pending-sheet state in an Int callback that passes each value, together with
 * that state, to handlePendingPress.
 */
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.runtime.MutableState

internal class PendingPressHandler(
    private val showPendingSheet: MutableState<PendingSheet>
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        handlePendingPress(
            showPendingSheet,
            it,
        )
    }
}
