/*
 * Stores each non-null follower or following list response. It then collects the ids of the listed
 * accounts and asks the view model for their relation state.
 */
package com.community.view.authorized.social.following

import androidx.compose.runtime.MutableState
import com.community.models.request.UserRelationRequest
import com.community.models.response.FollowerFollowingListResponse
import com.community.viewModels.SocialPostsViewModel

internal class FollowingResponseHandler(
    private val   followerFollowingListResponse: MutableState<FollowerFollowingListResponse>,
    private val      postsViewModel: SocialPostsViewModel
) : (FollowerFollowingListResponse?) -> Unit {
    override fun invoke(response: FollowerFollowingListResponse?) {
        response?.let {

            followerFollowingListResponse.value = it

            // Any exception while building or sending the request is caught and ignored. The
            // stored list stays, and no relations are requested.
            try {
                // The ids keep the list's order, including any duplicates.
                val ids = it.data.data.map { account ->
                    account.id
                }

                // Ask for the relation state of every listed account
                val request = UserRelationRequest().apply {
                    accountIds = ids
                }

                postsViewModel.getUserRelations(request)
            } catch (e: Exception) {
            }

        }
    }
}
