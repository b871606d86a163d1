/*
 * Compose effect cleanup that unregisters a listener from the shared socket event emitter when the
 * effect is disposed.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.DisposableEffectResult
import com.brilaria.socket.socketEventEmitter

private class ChartsViewSocketDisposable(
    private val socketEventListener: (Any?) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        socketEventEmitter.removeListener(socketEventListener)
    }
}
