/*
 * Wraps a one-argument function as a LiveData observer and passes each changed value on to it.
 */
package com.alvevik.ui.compose.auth.forgotPassword

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ResetPasswordObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers are equal when both expose the same delegate, and hashCode follows that
     * delegate. So collections that use observers as keys treat wrappers of the same function as
     * one entry.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
