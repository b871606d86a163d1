/*
 * Serves as an (Int) -> Unit callback that requests the shown account's replies-only timeline from
 * the posts view model.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.MutableState
import com.community.models.response.Account
import com.community.viewModels.SocialPostsViewModel

class OnlyRepliesTimelines(
    private val postsViewModel: SocialPostsViewModel,
    private val userAccount: MutableState<Account>
): (Int) -> Unit {

    override fun invoke(index: Int) {
        // userAccount.value is read at call time, so the current account is used; index is
        // ignored.
        postsViewModel.getOnlyRepliesTimelines(userAccount.value.id)
    }

}
