/*
 * Adapts a selected row index into a call to handleHistory, passing along the sheet state it was
 * built with.
 */
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.runtime.MutableState
import com.brilaria.views.authorise.portfolio.holding.DealModifySheet

class AltHistorySheetLambda(private val showHistorySheet: MutableState<DealModifySheet>) :
    (Int) -> Unit {
    override fun invoke(selected: Int) = handleHistory(showHistorySheet, selected)
}
