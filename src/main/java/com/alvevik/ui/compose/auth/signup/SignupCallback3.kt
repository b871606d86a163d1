/*
 * Callback with an empty body; both arguments are ignored on every call.
 */
package com.alvevik.ui.compose.auth.signup

internal object SignupCallback3 : Function2<Boolean, String, Unit> {
    override fun invoke(flag: Boolean, it2: String) {
        return
    }
}
