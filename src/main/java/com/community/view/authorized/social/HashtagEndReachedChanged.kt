/*
 * Mirrors a non-null end-of-list flag into state. A true value also clears isPage, while false
 * leaves isPage as it was.
 */
package com.community.view.authorized.social

import androidx.compose.runtime.MutableState

internal class HashtagEndReachedChanged(
    private val isEndReached: MutableState<Boolean>,
    private val isPage: MutableState<Boolean>
) : Function1<Boolean?, Unit> {

    override fun invoke(t: Boolean?) {

        if (t != null) {
            isEndReached.value = t
            if (t) isPage.value = false

        }

    }

}
