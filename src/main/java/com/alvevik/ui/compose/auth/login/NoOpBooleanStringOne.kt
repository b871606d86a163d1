package com.alvevik.ui.compose.auth.login

/**
 * Callback taking a flag and a text that ignores both.
 */
private object NoOpBooleanStringOne : (Boolean, String) -> Unit {
    /**
     * Both arguments are ignored, so every call through this callback has no effect.
     */
    override fun invoke(flag: Boolean, text: String) {
        // No-op
    }
}
