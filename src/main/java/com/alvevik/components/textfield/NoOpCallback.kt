/*
 * Fills a required no-argument callback slot without side effects.
 */
package com.alvevik.components.textfield

/** No-op callback. */
internal class NoOpCallback : () -> Unit {
    override fun invoke() {}
}
