/*
 * Toggles the bookmark flag of the post open in the detail view and sends the matching bookmark or
 * unbookmark call to the view model with the post id it receives. The edited item is then written
 * back into the shared timeline list, that list is stored on SocialSingleton, and
 * isTimeLineUpdated is raised so the timeline can pick up the change.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import com.community.application.SocialSingleton
import com.community.models.local.LocalDataPassing
import com.community.viewModels.SocialPostsViewModel
import kotlin.jvm.internal.Ref

internal class PostDetailBookmarkHandler(
    private val localDataPassing: MutableState<LocalDataPassing>,
    private val postsViewModel: SocialPostsViewModel,
    private val timeLineItem: Ref.ObjectRef<LocalDataPassing>,
    private val list: MutableList<LocalDataPassing>,
    private val isTimeLineUpdated: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (localDataPassing.value.item.bookmarked) {
            localDataPassing.value.item.bookmarked = false
            postsViewModel.unBookmarkPost(it)
        } else {
            localDataPassing.value.item.bookmarked = true
            postsViewModel.bookmarkPost(it)
        }
        timeLineItem.element.item = localDataPassing.value.item
        // tapCount must be a valid index into list, or this set throws.
        list[SocialSingleton.instance.tapCount] = timeLineItem.element
        //Set Global Data
        SocialSingleton.instance.localDataPassing = list
        isTimeLineUpdated.value = true
    }
}
