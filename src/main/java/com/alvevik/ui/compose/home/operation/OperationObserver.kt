/*
 * Wraps a plain function as a lifecycle Observer and passes each changed value to it. Equality and
 * hash both come from the wrapped function, so two adapters around the same lambda count as one
 * observer.
 */
package com.alvevik.ui.compose.home.operation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class OperationObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    override fun hashCode(): Int = functionDelegate.hashCode()
}
