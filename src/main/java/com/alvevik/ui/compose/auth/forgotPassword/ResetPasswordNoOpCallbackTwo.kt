/*
 * Takes a flag and a text and returns at once, with no side effects.
 */
package com.alvevik.ui.compose.auth.forgotPassword

internal object ResetPasswordNoOpCallbackTwo : Function2<Boolean, String, Unit> {

    override fun invoke(p1: Boolean, p2: String) {
    }
}
