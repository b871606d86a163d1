package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.runtime.MutableState

/**
 * Forwards a modify press for the given index to handleModify.
 */
private class ModifyHandlerOne(
    private val showModifySheet: MutableState<DealModifySheet?>
) : (Int) -> Unit {
    /**
     * The sheet state is captured once; the row index comes with each press.
     */
    override fun invoke(index: Int) {
        handleModify(showModifySheet, index)
    }
}
