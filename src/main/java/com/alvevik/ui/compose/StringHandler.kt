package com.alvevik.ui.compose

/**
 * String callback that ignores every value it receives.
 */
internal object StringHandler : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
