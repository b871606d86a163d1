/*
 * Stores each non-null upcoming-events response in the Compose state.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.runtime.MutableState

import com.alvevik.payload.res.UpcomingEventResponse
import com.alvevik.viewmodels.EventsViewModel

private class UpcomingEventsHandler(private val mutableState: MutableState<UpcomingEventResponse>, private val eventsViewModel: EventsViewModel) : (UpcomingEventResponse?) -> Unit {
    override fun invoke(it: UpcomingEventResponse?) {
        it ?: return
        this.mutableState.value = it
        // Clearing the LiveData marks the response as consumed, and the early return ignores the
        // null that follows.
        this.eventsViewModel.upcomingEventLiveData.postValue(null)
    }
}
