/*
 * Passes a selected index, together with the shared modify-sheet state, to handleModify when
 * invoked.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.runtime.MutableState

private class ModifyThirdSheetSelection(
    private val showModifySheet: MutableState<ModifySheet>
) : (Int) -> Unit {
    override fun invoke(index: Int) { handleModify(showModifySheet, index) }
}
