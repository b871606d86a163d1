@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio

import androidx.compose.material3.DateRangePickerState
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Confirm-button tap for the date-range picker: stores the selected range,
 * closes the picker and, when both ends are selected, emits the formatted
 * range through [onTap].
 */
internal class ConfirmDateRangeAction(
    private val state: DateRangePickerState,
    private val fromDateState: MutableState<Long?>,
    private val toDateState: MutableState<Long?>,
    private val showRangePickerState: MutableState<Boolean>,
    private val dateFormatter: SimpleDateFormat,
    private val onTap: (String, String) -> Unit
) : () -> Unit {
    /**
     * Dates are stored and the picker closes before the null checks, so a half-chosen range is
     * still kept; onTap fires only when both ends are set.
     */
    override fun invoke() {
        fromDateState.value = state.selectedStartDateMillis
        toDateState.value = state.selectedEndDateMillis
        showRangePickerState.value = false
        val start = state.selectedStartDateMillis?.let { dateFormatter.format(Date(it)) } ?: return
        val end = state.selectedEndDateMillis?.let { dateFormatter.format(Date(it)) } ?: return
        onTap(start, end)
    }
}
