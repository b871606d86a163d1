/*
 * Wraps a Kotlin function as a LiveData Observer and hands each changed value to that function.
 */
package com.community.view.authorized.social.profile

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class CommunityProfileObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    /**
     * Two adapters are equal when they wrap the same function, and hashCode agrees with this, so a
     * new wrapper around that function matches an existing one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> &&
            other is FunctionAdapter
        )
            return function == other.functionDelegate
        return false
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode() = function.hashCode()

    override fun onChanged(value: T) {
        function.invoke(value)
    }

}
