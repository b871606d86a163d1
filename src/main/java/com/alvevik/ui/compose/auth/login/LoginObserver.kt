/*
 * Adapts a Kotlin function into an Observer that hands each changed value straight to that
 * function.
 */
package com.alvevik.ui.compose.auth.login

import androidx.lifecycle.Observer

class LoginObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is LoginObserver && function == other.function

    /**
     * Hashes the wrapped function, so observers that compare equal also share a hash code.
     */
    override fun hashCode(): Int = function.hashCode()

}
