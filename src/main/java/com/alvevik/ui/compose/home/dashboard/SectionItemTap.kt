/*
 * Handles a click on one section item by marking it selected, closing the bottom sheet, and then
 * reporting it through onTap.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.runtime.MutableState

internal class SectionItemTap(private val selectedIndex: MutableState<Int>, private val index: Int, private val isShowBottomSheet: MutableState<Boolean>, private val onTap: (Int, Int) -> Unit) : () -> Unit {
    override fun invoke() {
        selectedIndex.value = index
        isShowBottomSheet.value = false
        onTap(2, index)
    }
}
