/*
 * A shared callback that does nothing, for slots that need a lambda.
 */
package com.alvevik.ui.compose

data object MainScaffoldNoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
