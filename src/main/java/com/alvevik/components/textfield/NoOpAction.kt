/*
 * Supplies a () -> Unit that does nothing when invoked.
 */
package com.alvevik.components.textfield

internal class NoOpAction : () -> Unit {
    override fun invoke() {}
}
