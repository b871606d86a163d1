package com.alvevik.ui.compose.home.insights

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to [Observer]; two adapters are equal when they wrap equal functions.
 */
private class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * A plain Observer lambda never matches; both interfaces are required.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*>
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate

    /**
     * Hashes the wrapped function, so adapters that are equal also hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
