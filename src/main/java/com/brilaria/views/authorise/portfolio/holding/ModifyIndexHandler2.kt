/*
 * Adapts handleModify to an (Int) -> Unit callback, passing the held sheet state with each index.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.runtime.MutableState

internal class ModifyIndexHandler2(private val showModifySheet: MutableState<ModifySheet?>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        handleModify(showModifySheet, index)
    }
}
