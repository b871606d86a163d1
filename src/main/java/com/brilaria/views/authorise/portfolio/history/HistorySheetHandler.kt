/*
 * Adapts handleHistory to a plain Int-to-Unit function, forwarding each index with the held sheet
 * state.
 */
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.runtime.MutableState
import com.brilaria.views.authorise.portfolio.holding.ModifySheet

internal class HistorySheetHandler(private val showHistorySheet: MutableState<ModifySheet?>) :
    Function1<Int, Unit> {
    override fun invoke(index: Int) {
        handleHistory(showHistorySheet, index)
    }
}
