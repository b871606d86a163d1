/*
 * Click handler for one dropdown entry. It writes its index into the shared selectedItem state and
 * closes the menu through expandedDelegate. handleSelect is called only in color mode.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.MutableState

internal class SimpleDropdownMenuItemSelect(
    private val selectedItem: MutableState<Int>,
    private val index: Int,
    private val isShowColor: Boolean,
    private val handleSelect: (Int) -> Unit,
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selectedItem.value = index
        // Without isShowColor the choice is only recorded in selectedItem and handleSelect is
        // never called.
        if (isShowColor) handleSelect(index)
        // Close the dropdown after a selection
        expandedDelegate.value = false
    }
}
