/*
 * Stores the first follow/unfollow entry of a non-null relation response in shared Compose state,
 * and ignores null input.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import com.community.models.response.FollowUnfollowData
import com.community.models.response.UserRelationResponse

internal class FollowUnfollowHandler(
    private val followUnfollowData: MutableState<FollowUnfollowData>
) :(UserRelationResponse?)->Unit {
    override operator fun invoke(userRelationResponse: UserRelationResponse?) {
        if (userRelationResponse != null) {
            // If the lookup throws, for example on an empty list, the exception is swallowed and
            // the state keeps its previous value.
            try {
                followUnfollowData.value = userRelationResponse.data.data[0]
            }catch (_:Exception){}
        }
    }

}
