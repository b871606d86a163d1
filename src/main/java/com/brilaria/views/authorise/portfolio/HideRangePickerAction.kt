package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.MutableState

/**
 * Dismiss action for the date-range picker; sets `showRangePickerState` to false.
 */
internal class HideRangePickerAction(private val showRangePickerState: MutableState<Boolean>) : () -> Unit {
    /**
     * Only hides the picker; stored from and to dates stay unchanged.
     */
    override fun invoke() {
        showRangePickerState.value = false
    }
}
