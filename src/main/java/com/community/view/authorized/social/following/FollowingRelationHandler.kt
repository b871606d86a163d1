/*
 * Handles a user relation response. It stores the relations, hides the loader, then copies the
 * second list state into the displayed list response. It also resets both the full and the
 * filtered account lists, so rows built from the new list can find their relation entries.
 */
package com.community.view.authorized.social.following

import androidx.compose.runtime.MutableState
import com.community.models.response.Account
import com.community.models.response.FollowerFollowingListResponse
import com.community.models.response.UserRelationResponse

internal class FollowingRelationHandler(
    private val showLoader: MutableState<Boolean>,
    private val userRelationResponse: MutableState<UserRelationResponse>,
    private val followerFollowingListResponse: MutableState<FollowerFollowingListResponse>,
    private val _followerFollowingListResponse: MutableState<FollowerFollowingListResponse>,
    private val allData: MutableState<List<Account>>,
    private val filtered: MutableState<List<Account>>
) : (UserRelationResponse?) -> Unit {
    override fun invoke(response: UserRelationResponse?) {
        response?.let {
            showLoader.value = false

            userRelationResponse.value = it

            // The displayed list is replaced only once relations have arrived.
            followerFollowingListResponse.value = _followerFollowingListResponse.value

            allData.value = followerFollowingListResponse.value.data.data
            // Filtering restarts from the whole list, which drops any earlier search result.
            filtered.value = allData.value
        }
    }
}
