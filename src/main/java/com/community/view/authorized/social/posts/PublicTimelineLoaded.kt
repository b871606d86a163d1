/*
 * On a non-null timeline response, hides both the full and small loaders and publishes the
 * response to Compose state, while null leaves all three states untouched.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import com.community.models.response.TimelineResponse

internal class PublicTimelineLoaded(
    private val showLoader: MutableState<Boolean>,
    private val showSmallLoader: MutableState<Boolean>,
    private val publicTimelines: MutableState<TimelineResponse>
) :(TimelineResponse?)->Unit {
    override operator fun invoke(timelineResponse: TimelineResponse?) {
        if (timelineResponse != null) {
            showLoader.value = false
            showSmallLoader.value = false
            publicTimelines.value = timelineResponse
        }
    }

}
