/*
 * Toggles the boost (reBlogged) state of the open post, moves its reblog count by one and calls
 * boostPost or unBoostPost with the post id. Like the bookmark and like handlers, it then writes
 * the item into list at SocialSingleton's tapCount index, publishes the list to the singleton and
 * sets isTimeLineUpdated.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import com.community.application.SocialSingleton
import com.community.models.local.LocalDataPassing
import com.community.viewModels.SocialPostsViewModel
import kotlin.jvm.internal.Ref

internal class PostDetailBoostHandler(
    private val localDataPassing: MutableState<LocalDataPassing>,
    private val postsViewModel: SocialPostsViewModel,
    private val timeLineItem: Ref.ObjectRef<LocalDataPassing>,
    private val list: MutableList<LocalDataPassing>,
    private val isTimeLineUpdated: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Example: reBlogged true with reBlogsCount 5 becomes false with 4, then unBoostPost runs;
        // the count is changed here, not read back from the request.
        if (localDataPassing.value.item.reBlogged) {
            localDataPassing.value.item.reBlogged = false
            localDataPassing.value.item.reBlogsCount =
                localDataPassing.value.item.reBlogsCount - 1
            postsViewModel.unBoostPost(it)
        } else {
            localDataPassing.value.item.reBlogged = true
            localDataPassing.value.item.reBlogsCount =
                localDataPassing.value.item.reBlogsCount + 1
            postsViewModel.boostPost(it)
        }
        timeLineItem.element.item = localDataPassing.value.item
        list[SocialSingleton.instance.tapCount] = timeLineItem.element
        //Set Global Data
        SocialSingleton.instance.localDataPassing = list
        isTimeLineUpdated.value = true
    }
}
