/*
 * A shared do-nothing callback; as a data object, every reference compares equal.
 */
package com.alvevik.ui.compose

private data object NavHeaderNoOpAction : () -> Unit {
    override fun invoke() {}
}
