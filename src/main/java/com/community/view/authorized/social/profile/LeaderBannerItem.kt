/*
 * Lets the leader banner be used as a lazy-list item by unwrapping the account and relation states
 * before passing them on.
 */
package com.community.view.authorized.social.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.community.models.local.DataHelper
import com.community.models.response.Account
import com.community.models.response.UserRelationResponse
import com.community.viewModels.SocialPostsViewModel

@Composable
fun LazyItemScope.LeaderBannerItem(
    userAccount: MutableState<Account>,
    dataHelper: DataHelper,
    userRelationResponse: MutableState<UserRelationResponse>,
    postsViewModel: SocialPostsViewModel,
    isUpdated: MutableState<Boolean>,
) {
    // Reading .value inside this composable makes the item recompose when either state changes;
    // isUpdated is passed as the MutableState holder, not a snapshot.
    LeaderBanner(
        userAccount = userAccount.value,
        dataHelper,
        userRelationResponse.value, postsViewModel, isUpdated
    )
}
