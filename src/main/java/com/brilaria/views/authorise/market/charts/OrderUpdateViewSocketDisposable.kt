/*
 * Unregisters a listener from the shared socketEventEmitter when the Compose effect is disposed.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.DisposableEffectResult

import com.brilaria.socket.socketEventEmitter

class OrderUpdateViewSocketDisposable(
    private val socketEventListener: (Any?) -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        // Removal uses the stored function reference, which must be the one registered earlier.
        socketEventEmitter.removeListener(socketEventListener)
    }
}
