/*
 * Handles dismissal of the range picker by setting showRangePickerState to false, which leaves the
 * stored dates unchanged.
 */
package com.alvevik.ui.compose.home.insights

import androidx.compose.runtime.MutableState

internal class FromToDateDismissAction(private val showRangePickerState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showRangePickerState.value = false
    }
}
