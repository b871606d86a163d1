package com.community.view.authorized.social.following

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.community.models.response.Account
import com.community.models.response.UserRelationResponse
import com.community.viewModels.SocialPostsViewModel

class FollowingItemContentLambda(
    private val items: List<Account>,
    private val userRelationResponse: MutableState<UserRelationResponse>,
    private val navController: NavController,
    private val postsViewModel: SocialPostsViewModel
)  {
    @Composable
    fun LazyItemScope.Content(index: Int)
    {
        // Account and relation are paired by account id, so the relation list needs an entry for
        // every item, whatever the search leaves shown.
        val account = items.get(index)
        val userRelation = userRelationResponse.value.data.data.first { it.id == account.id }

        FollowRow(navController, account, userRelation, postsViewModel)


   }
  }
