/*
 * Click handler for a post's more-options action. It requests relations for the post's author,
 * stores the post as the selection marked for editing, flags whether the author matches the
 * federation name, and opens the sheet.
 */
package com.community.view.authorized.social.posts

import android.content.Context
import androidx.compose.runtime.MutableState
import com.community.models.request.UserRelationRequest
import com.community.models.response.InternalData
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

internal class PostsPost14MoreOptionsClick(
    private val item: InternalData,
    private val postsViewModel: SocialPostsViewModel,
    private val selectionDataForMoreOptions: MutableState<InternalData>,
    private val context: Context,
    private val isCurrentUser: MutableState<Boolean>,
    private val isShowMoreSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        postsViewModel.getUserRelations(UserRelationRequest().apply {
            accountIds = listOf(item.account.id)
        })
        selectionDataForMoreOptions.value = item
        // This sets the flag on the same object passed in as item, because the state holds that
        // reference.
        selectionDataForMoreOptions.value.isEditPost = true
        val data = selectionDataForMoreOptions.value
        selectionDataForMoreOptions.value = data
        val userName = Utils.Factory.getFederationName(context)
        // True only when the author's username equals the federation name exactly.
        isCurrentUser.value =
            item.account.username == userName
        // Opens the sheet last, after the selection and owner flag are already set.
        isShowMoreSheet.value = true
    }
}
