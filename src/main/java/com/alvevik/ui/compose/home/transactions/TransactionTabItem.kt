/*
 * Draws one filter tab per label, passing FilterView the shared selection state, its index, the
 * label and a selecting action.
 */
package com.alvevik.ui.compose.home.transactions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

private class TransactionTabItem(
    private val items: List<*>,
    private val selectedTabIndex: MutableIntState,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * The selecting lambda is remembered per index, so recomposition reuses it; calling it sets
     * the shared index to this tab's index.
     */
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The element must be a String, else the cast throws.
        FilterView(
            selectedTabIndex, index, items[index] as String,
            remember(index) {
                { selectedTabIndex.intValue = index }
            }
        )
    }
}
