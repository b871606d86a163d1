/*
 * Stores each non-null pinned timeline into screen state. A null emission is ignored, so the
 * previous pinned posts stay shown.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.MutableState

import com.community.models.response.TimelineResponse

class PinnedTimelineHandler(private val pinnedTimeLines: MutableState<TimelineResponse>) :
    (TimelineResponse?) -> Unit {
    override fun invoke(it: TimelineResponse?) {
        if (it != null) pinnedTimeLines.value = it
    }
}
