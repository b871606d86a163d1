/*
 * Compose dispose hook that removes the given listener from orderEventEmitter when the effect
 * leaves composition.
 */
package com.brilaria.views.authorise

import androidx.compose.runtime.DisposableEffectResult

import com.brilaria.socket.orderEventEmitter

internal class OrderEventListenerDisposable(
    private val orderEventListener: (Any?) -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        orderEventEmitter.removeListener(
            orderEventListener
        )
    }
}
