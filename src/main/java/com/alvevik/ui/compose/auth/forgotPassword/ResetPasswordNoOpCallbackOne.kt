/*
 * Takes a flag and a text and does nothing with either.
 */
package com.alvevik.ui.compose.auth.forgotPassword

internal object ResetPasswordNoOpCallbackOne : Function2<Boolean, String, Unit> {

    override fun invoke(p1: Boolean, p2: String) {
    }
}
