/*
 * Wraps a plain function as a LiveData Observer and forwards each changed value to it. Equality
 * and hash code come from the wrapped function, so two adapters around the same function compare
 * equal.
 */
package com.alvevik.ui.compose.home.transactions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class TransactionScreenObserverAdapter(
    private val function: Function1<@kotlin.jvm.JvmSuppressWildcards Any?, Unit>,
) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        val delegate = functionDelegate
        return if ((other is Observer<*> && other is FunctionAdapter)) (delegate == other.functionDelegate) else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
