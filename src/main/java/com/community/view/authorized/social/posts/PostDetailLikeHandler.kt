/*
 * Toggles the favourited state of the open post, moves favouritesCount by one in the same
 * direction and calls likePost or unLikePost with the given id. The changed item is copied into
 * list at SocialSingleton's tapCount index, the list is set as the singleton's localDataPassing,
 * and isTimeLineUpdated is set to true.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import com.community.application.SocialSingleton
import com.community.models.local.LocalDataPassing
import com.community.viewModels.SocialPostsViewModel
import kotlin.jvm.internal.Ref

internal class PostDetailLikeHandler(
    private val localDataPassing: MutableState<LocalDataPassing>,
    private val postsViewModel: SocialPostsViewModel,
    private val timeLineItem: Ref.ObjectRef<LocalDataPassing>,
    private val list: MutableList<LocalDataPassing>,
    private val isTimeLineUpdated: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Example: favourited false with favouritesCount 3 becomes true with 4 before likePost
        // runs.
        if (localDataPassing.value.item.favourited) {
            localDataPassing.value.item.favourited = false
            localDataPassing.value.item.favouritesCount =
                localDataPassing.value.item.favouritesCount - 1
            postsViewModel.unLikePost(it)
        } else {
            localDataPassing.value.item.favourited = true
            localDataPassing.value.item.favouritesCount =
                localDataPassing.value.item.favouritesCount + 1
            postsViewModel.likePost(it)
        }
        timeLineItem.element.item = localDataPassing.value.item
        list[SocialSingleton.instance.tapCount] = timeLineItem.element
        //Set Global Data
        SocialSingleton.instance.localDataPassing = list
        isTimeLineUpdated.value = true
    }
}
