/*
 * Copies the first entry of a non-null relation response into followUnfollowData. Any exception
 * while reading data.data[0] is caught and dropped, so the previous value stays.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import com.community.models.response.FollowUnfollowData
import com.community.models.response.UserRelationResponse

internal class PostDetailFollowHandler(
    private val followUnfollowData: MutableState<FollowUnfollowData>,
) : (UserRelationResponse?) -> Unit {
    override fun invoke(it: UserRelationResponse?) {
        it?.let { userRelationResponse ->
            try {
                followUnfollowData.value = userRelationResponse.data.data[0]
            } catch (_: Exception) {

            }
        }
    }
}
