/*
 * Wraps a plain function as a LiveData Observer and forwards each changed value to it.
 */
package com.community.view.authorized.social

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HashtagObserverAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters count as equal when they wrap the same function, and hashCode follows that
     * function too.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

}
