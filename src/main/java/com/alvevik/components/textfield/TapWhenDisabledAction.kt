/*
 * Wraps onTapWhenDisabled as a plain action, forwarding every invocation to it.
 */
package com.alvevik.components.textfield

internal class TapWhenDisabledAction(
    private val onTapWhenDisabled: () -> Unit,
) : () -> Unit {
    override fun invoke() = onTapWhenDisabled()
}
