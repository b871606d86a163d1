/*
 * Handles confirmation in a date range picker. It copies the picker's chosen start and end millis
 * into the shared from/to states and closes the picker. It then formats both dates and reports
 * them through onTap.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.home.insights

import androidx.compose.material3.DateRangePickerState
import androidx.compose.runtime.MutableState

import java.text.SimpleDateFormat
import java.util.Date

internal class FromToDateConfirmAction(
    private val state: DateRangePickerState,
    private val fromDateState: MutableState<Long?>,
    private val toDateState: MutableState<Long?>,
    private val showRangePickerState: MutableState<Boolean>,
    private val dateFormatter: SimpleDateFormat,
    private val onTap: (String, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Both states are written even when a value is null, so a partial or empty selection still
        // overwrites the stored dates.
        fromDateState.value = state.selectedStartDateMillis
        toDateState.value = state.selectedEndDateMillis
        showRangePickerState.value = false
        // Only report a range when both ends are selected
        state.selectedStartDateMillis?.let { startMillis ->
            val from = dateFormatter.format(Date(startMillis))
            state.selectedEndDateMillis?.let { endMillis ->
                onTap(from, dateFormatter.format(Date(endMillis)))
            }
        }
    }
}
