/*
 * Stores each non-null replies timeline into screen state. A null emission is ignored, so the last
 * timeline stays shown.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.MutableState

import com.community.models.response.TimelineResponse

class OnlyRepliesTimelineHandler(private val onlyRepliesTimeLines: MutableState<TimelineResponse>) :
    (TimelineResponse?) -> Unit {
    override fun invoke(it: TimelineResponse?) {
        if (it != null) onlyRepliesTimeLines.value = it
    }
}
