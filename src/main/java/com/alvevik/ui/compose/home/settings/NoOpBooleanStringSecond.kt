/*
 * Another (Boolean, String) callback whose body does nothing at all.
 */
package com.alvevik.ui.compose.home.settings

internal object NoOpBooleanStringSecond : Function2<Boolean, String, Unit> {
    override fun invoke(flag: Boolean, text: String) {}
}
