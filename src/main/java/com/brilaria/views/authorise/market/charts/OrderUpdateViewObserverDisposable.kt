/*
 * Detaches a lifecycle observer from its owner when the Compose effect is disposed, so the
 * observer stops receiving events.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OrderUpdateViewObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Removal matches by instance, so this must be the same observer object that was added.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
