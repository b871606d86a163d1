/*
 * Stores a non-null timeline response in state and hides the loader. A null response leaves both
 * the loader and the previous timeline unchanged.
 */
package com.community.view.authorized.social

import androidx.compose.runtime.MutableState
import com.community.models.response.TimelineResponse

internal class HashtagTimelineLoaded(
    private val showLoader: MutableState<Boolean>,
    private val hashtagTimeline: MutableState<TimelineResponse?>
) : Function1<TimelineResponse?, Unit> {

    override fun invoke(t: TimelineResponse?) {

        if (t != null) {
            showLoader.value = false
            hashtagTimeline.value = t

        }

    }

}
