/*
 * Forwards to the owner producer on each call, so the owner is looked up every time rather than
 * once.
 */
package com.brilaria.chartiq.ui.chart

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
