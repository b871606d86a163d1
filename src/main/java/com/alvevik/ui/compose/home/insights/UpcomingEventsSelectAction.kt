/*
 * Opens the event details for a tapped item: it clears the view model's data, waits, sets the
 * selected item and flips the details sheet.
 */
package com.alvevik.ui.compose.home.insights

import androidx.compose.runtime.MutableState

import com.alvevik.payload.res.DataItemEvent
import com.alvevik.viewmodels.EventsViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpcomingEventsSelectAction(
    private val scope: CoroutineScope,
    private val eventsDetailViewModel: EventsViewModel,
    private val dataItem: MutableState<DataItemEvent>,
    private val item: DataItemEvent,
    private val showDetailsSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            eventsDetailViewModel.clearData()

            // The 200 ms wait runs after clearData; because the sheet flag is toggled, a second
            // tap while the sheet is open closes it.
            delay(200)
            dataItem.value = item
            showDetailsSheet.value = !showDetailsSheet.value
        }
    }

}
