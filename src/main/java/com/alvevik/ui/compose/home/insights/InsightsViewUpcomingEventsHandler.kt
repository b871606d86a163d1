/*
 * Delivers an unfiltered upcoming-events response to the screen state and hides the loader; a null
 * response changes nothing.
 */
package com.alvevik.ui.compose.home.insights

import androidx.compose.runtime.MutableState

import com.alvevik.payload.res.UpcomingEventResponse
import com.alvevik.viewmodels.EventsViewModel

class InsightsViewUpcomingEventsHandler(
    private val eventsViewModel: EventsViewModel,
    private val showLoader: MutableState<Boolean>,
    private val upcomingEvents: MutableState<UpcomingEventResponse>
) : Function1<UpcomingEventResponse?, Unit> {
    override fun invoke(response: UpcomingEventResponse?) {
        response?.let {
            // Clearing the live data with null keeps later observers from receiving this response
            // again.
            eventsViewModel.upcomingEventLiveData.postValue(null)
            showLoader.value = false
            upcomingEvents.value = it
        }
    }
}
