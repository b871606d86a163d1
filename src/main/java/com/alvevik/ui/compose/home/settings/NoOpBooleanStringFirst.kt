/*
 * A (Boolean, String) callback that ignores both arguments entirely.
 */
package com.alvevik.ui.compose.home.settings

internal object NoOpBooleanStringFirst : (Boolean, String) -> Unit {
    override fun invoke(flag: Boolean, text: String) {}
}
