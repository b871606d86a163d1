/*
 * Click handler that prepares the more-options sheet for one post. It first asks the view model
 * for the author's relation. It then stores the post as the selection, marked for editing, and
 * records whether the author's username equals the federation name from Utils. Only after that
 * does it show the sheet.
 */
package com.community.view.authorized.social.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.community.models.request.UserRelationRequest
import com.community.models.response.InternalData
import com.community.utils.Utils
import com.community.viewModels.SocialPostsViewModel

class CommunityProfileMoreOptionsAction(
    private val item: InternalData,
    private val postsViewModel: SocialPostsViewModel,
    private val selectionDataForMoreOptions: MutableState<InternalData>,
    private val context: Context,
    private val isCurrentUser: MutableState<Boolean>,
    private val isShowMorePostSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val relationId = item.account.id
        val relationRequest = UserRelationRequest().apply {
            accountIds = listOf(relationId)
        }
        postsViewModel.getUserRelations(relationRequest)
        selectionDataForMoreOptions.value = item
        // The flag is set on the held object in place, and the next line writes that same
        // reference back into the state.
        selectionDataForMoreOptions.value.isEditPost = true
        selectionDataForMoreOptions.value =
            selectionDataForMoreOptions.value
        val fedName = Utils.getFederationName(context)
        isCurrentUser.value = item.account.username == fedName
        // This is set last, so the sheet opens only after the selection and the ownership flag are
        // in place.
        isShowMorePostSheet.value = true
    }
}
