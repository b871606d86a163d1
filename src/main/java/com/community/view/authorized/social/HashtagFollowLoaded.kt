/*
 * Reacts to a follow or unfollow response by hiding the loader and copying the server's
 * isFollowing flag into isValueChanged. A null response changes nothing.
 */
package com.community.view.authorized.social

import androidx.compose.runtime.MutableState
import com.community.models.response.FollowUnfollowHashtagResponse

internal class HashtagFollowLoaded(
    private val showLoader: MutableState<Boolean>,
    private val isValueChanged: MutableState<Boolean>,
) : Function1<FollowUnfollowHashtagResponse?, Unit> {

    override fun invoke(t: FollowUnfollowHashtagResponse?) {

        if (t != null) {
            showLoader.value = false
            isValueChanged.value = t.data.data.isFollowing
        }

    }

}
