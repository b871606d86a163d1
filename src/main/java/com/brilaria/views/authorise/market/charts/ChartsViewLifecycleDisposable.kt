/*
 * Compose effect cleanup that detaches a lifecycle observer from its owner, so the observer stops
 * receiving events once the effect leaves composition.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ChartsViewLifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
