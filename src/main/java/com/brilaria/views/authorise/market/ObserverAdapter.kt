package com.brilaria.views.authorise.market

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter
{
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?)
    {
       function(t)
    }

    // Two adapters wrapping the same function compare equal, so a fresh wrapper matches one
    // already registered.
    override fun equals(other: Any?): Boolean
    {
        return if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else false
    }

    override fun hashCode(): Int
    {
        return functionDelegate.hashCode()
    }

}
