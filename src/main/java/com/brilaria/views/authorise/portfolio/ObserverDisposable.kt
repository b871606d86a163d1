/*
 * Disposal result that unregisters the given observer from the owner's lifecycle, so it gets no
 * further events once the effect leaves composition.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.DisposableEffectResult

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
