/*
 * Adapts a plain function to a lifecycle Observer, so adapters built from the same function
 * compare equal.
 */
package com.brilaria.views.authorise.market

import androidx.lifecycle.Observer

class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter && function == other.function

    /**
     * Hashes by the function so that it agrees with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
