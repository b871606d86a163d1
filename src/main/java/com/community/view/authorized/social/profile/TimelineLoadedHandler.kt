/*
 * Stores a non-null timeline into the pinned timeline state and hides the loader. A null one
 * leaves both unchanged, so the loader keeps showing.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.MutableState

import com.community.models.response.TimelineResponse

class TimelineLoadedHandler(
    private val pinnedTimeLines: MutableState<TimelineResponse>,
    private val showLoader: MutableState<Boolean>
) : (TimelineResponse?) -> Unit {
    override fun invoke(it: TimelineResponse?) {
        if (it != null) {
            pinnedTimeLines.value = it
            showLoader.value = false
        }
    }
}
