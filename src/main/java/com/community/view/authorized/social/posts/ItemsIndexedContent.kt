/*
 * Builds one post row of a lazy timeline from items[index] and wires up its actions. Like, boost
 * and bookmark each flip a flag on localDataPassing.value.item and call the matching
 * SocialPostsViewModel request. Each then copies that item into timeLineItem, stores it in list at
 * SocialSingleton.instance.tapCount, puts list back on the singleton and sets isTimeLineUpdated.
 * The more action fills the shared username, userID and selection states and opens the more sheet.
 */
package com.community.view.authorized.social.posts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.models.local.LocalDataPassing
import com.community.models.response.InternalData
import com.community.viewModels.SocialPostsViewModel

import kotlin.jvm.internal.Ref

/**
 * Because the body runs inside items[index].run, the post is the receiver for PostRow and the more
 * action. An index outside items throws before any row is built.
 */
@Composable
fun LazyItemScope.ItemsIndexedContent(
    index: Int,
    items: List<InternalData>,
    appViewModel: SocialViewModel,
    navController: NavController,
    postsViewModel: SocialPostsViewModel,
    showLoader: MutableState<Boolean>,
    isTimeLineUpdated: MutableState<Boolean>,
    isViewChanged: MutableState<Boolean>,
    localDataPassing: MutableState<LocalDataPassing>,
    timeLineItem: Ref.ObjectRef<LocalDataPassing>,
    list: MutableList<LocalDataPassing>,
    username: MutableState<String>,
    userID: MutableState<String>,
    selectionDataForMoreOptions: MutableState<InternalData>,
    isShowMoreSheet: MutableState<Boolean>
) = items[index].run {
    PostRow(index = index,
        postsViewModel = postsViewModel,
        data = this,
        navController = navController,
        onCommentClick = {
        },
        onLikeClick = fun(id: String) {
            // The toggle changes localDataPassing.value.item, not this row's data; id only chooses
            // which post the view model is asked about. Example: favourited true with count 5
            // becomes false with count 4, and unLikePost(id) runs.
            localDataPassing.value.item.let {
                it.favouritesCount = if (it.favourited) {
                    it.favourited = false
                    it.favouritesCount - 1
                } else {
                    it.favourited = true
                    it.favouritesCount + 1
                }
                // The flag was already flipped above, so this check sends the request for the new
                // state.
                if (it.favourited) {
                    postsViewModel.likePost(id)
                } else {
                    postsViewModel.unLikePost(id)
                }
            }
            timeLineItem.element.item = localDataPassing.value.item
            // tapCount must be a valid index of list, or the set throws. The slot comes from the
            // singleton, not from index.
            list[SocialSingleton.instance.tapCount] = timeLineItem.element
            SocialSingleton.instance.localDataPassing = list
            isTimeLineUpdated.value = true
        },
        appViewModel = appViewModel,
        showLoader = showLoader,
        isTimeLineUpdated = isTimeLineUpdated,
        onBoostClick = fun(tootId: String) {
            localDataPassing.value.item.let {
                // This is the same toggle as for likes: reBlogged flips and reBlogsCount moves by
                // one before boost or unboost is sent.
                it.reBlogsCount = if (it.reBlogged) {
                    it.reBlogged = false
                    it.reBlogsCount - 1
                } else {
                    it.reBlogged = true
                    it.reBlogsCount + 1
                }
                if (it.reBlogged) {
                    postsViewModel.boostPost(tootId)
                } else {
                    postsViewModel.unBoostPost(tootId)
                }
            }
            timeLineItem.element.item = localDataPassing.value.item
            list[SocialSingleton.instance.tapCount] = timeLineItem.element
            SocialSingleton.instance.localDataPassing = list
            isTimeLineUpdated.value = true
        },
        onBookmarkClick = fun(tootId: String) {
            localDataPassing.value.item.let {
                // Bookmarks keep no count, so only the flag flips before the matching request.
                if (it.bookmarked) {
                    it.bookmarked = false
                    postsViewModel.unBookmarkPost(tootId)
                } else {
                    it.bookmarked = true
                    postsViewModel.bookmarkPost(tootId)
                }
            }
            timeLineItem.element.item = localDataPassing.value.item
            list[SocialSingleton.instance.tapCount] = timeLineItem.element
            SocialSingleton.instance.localDataPassing = list
            isTimeLineUpdated.value = true
        },
        isViewChanged = isViewChanged,
        onMoreClick = {
            username.value = this@run.account.username
            userID.value = this@run.account.id
            selectionDataForMoreOptions.value = this@run
            isShowMoreSheet.value = true
        }
    )

}
