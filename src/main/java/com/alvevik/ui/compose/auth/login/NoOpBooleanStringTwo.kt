package com.alvevik.ui.compose.auth.login

/**
 * Second callback taking a flag and a text that ignores both, like [NoOpBooleanStringOne].
 */
private object NoOpBooleanStringTwo : (Boolean, String) -> Unit {
    /**
     * Both arguments are ignored, just as in NoOpBooleanStringOne, so every call has no effect.
     */
    override fun invoke(flag: Boolean, text: String) {
        // No-op
    }
}
