/*
 * Single-string callback that discards its argument and returns without effect.
 */
package com.alvevik.ui.compose.auth.signup

internal object SignupTextCallback : Function1<String, Unit> {
    override fun invoke(it: String) {
        return
    }
}
