/*
 * Records whether post paging has reached its end, and stops paging once it has.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState

internal class PostEndReachedListener(
    private val isEndReached: MutableState<Boolean>,
    private val isPage: MutableState<Boolean>
): (Boolean?) -> Unit{

    override fun invoke(endReached: Boolean?) {
        // Null is ignored; false updates only the end flag and leaves isPage as it was.
        endReached?.let {
            isEndReached.value = endReached
            if (endReached)
                isPage.value = false
        }
    }
}
