/*
 * Applies a loaded hashtag-details response to Compose state. It hides the loader, stores the
 * response, and derives today's uses along with the uses and accounts summed over the history
 * list; a null response is ignored.
 */
package com.community.view.authorized.social

import androidx.compose.runtime.MutableState
import com.community.models.response.FollowUnfollowHashtagResponse

internal class HashtagDetailsLoaded(
    private val showLoader: MutableState<Boolean>,
    private val hashtagDetails: MutableState<FollowUnfollowHashtagResponse?>,
    private val postToday: MutableState<String>,
    private val totalUses: MutableState<String>,
    private val totalAccounts: MutableState<String>,
    private val isValueChanged: MutableState<Boolean>,
) : Function1<FollowUnfollowHashtagResponse?, Unit> {

    override fun invoke(t: FollowUnfollowHashtagResponse?) {

        if (t != null) {
            showLoader.value = false
            hashtagDetails.value = t
            // Today's value is the first history entry's uses string, copied as it is.
            postToday.value = t.data.data.history[0].uses
            var count = 0
            var countAccounts = 0
            // Each entry's uses and accounts strings are parsed to Int and added up, so uses "3"
            // and "5" give totalUses "8".
            t.data.data.history.forEach {
                count += it.uses.toInt()
                countAccounts += it.accounts.toInt()
            }

            totalUses.value = count.toString()
            totalAccounts.value = countAccounts.toString()
            isValueChanged.value = t.data.data.isFollowing

        }

    }

}
