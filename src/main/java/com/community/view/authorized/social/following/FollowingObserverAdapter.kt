/*
 * Forwards each value a LiveData observer receives to the wrapped function.
 */
package com.community.view.authorized.social.following

import androidx.lifecycle.Observer

internal class FollowingObserverAdapter<T>(
    private val function1: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function1.invoke(value)
    }
}
