/*
 * Delivers a filtered upcoming-events response to the screen state and hides the loader.
 */
package com.alvevik.ui.compose.home.insights

import androidx.compose.runtime.MutableState

import com.alvevik.payload.res.UpcomingEventResponse
import com.alvevik.viewmodels.EventsViewModel

class InsightsViewFilteredEventsHandler(
    private val eventsViewModel: EventsViewModel,
    private val showLoader: MutableState<Boolean>,
    private val upcomingEventsFiltered: MutableState<UpcomingEventResponse>
) : Function1<UpcomingEventResponse?, Unit> {
    override fun invoke(response: UpcomingEventResponse?) {
        response?.let {
            // Posting null clears the held value, so later observers are not handed this response
            // again; a null response skips all of these steps.
            eventsViewModel.upcomingEventFilteredLiveData.postValue(null)
            showLoader.value = false
            upcomingEventsFiltered.value = it
        }
    }
}
