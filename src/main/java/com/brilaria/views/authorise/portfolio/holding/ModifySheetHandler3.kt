/*
 * Forwards each Int it receives, along with the modify-sheet state, to handleModify.
 */
package com.brilaria.views.authorise.portfolio.holding

private class ModifySheetHandler3(
    private val showModifySheet: androidx.compose.runtime.MutableState<DealModifySheet?>
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        handleModify(showModifySheet, it)
    }
}
