/*
 * Hides this sheet, then inverts the flag that decides whether the upcoming-events details sheet
 * is shown.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.home.insights

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

private suspend fun SheetState.toggleUpcomingEventsDetailsSheet(
    showDetailsSheet: MutableState<Boolean>,
) {
    // hide suspends until the hide animation finishes, so the flag flips only after the sheet
    // closes.
    hide()
    showDetailsSheet.value = !showDetailsSheet.value
}
