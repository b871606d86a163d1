/*
 * Wraps a socket listener so that disposing the effect result unregisters it from
 * socketConnectionEmitter.
 */
package com.alvevik.components.headers

import androidx.compose.runtime.DisposableEffectResult
import com.brilaria.socket.socketConnectionEmitter

private class SocketListenerDisposable(
    private val socketConnectionListener: (Any) -> Unit
) : DisposableEffectResult {

    /**
     * Compose calls this when the owning effect leaves composition or restarts on changed keys.
     */
    override fun dispose() {
        // Remove the socket connection listener when not needed
        socketConnectionEmitter.removeListener(socketConnectionListener)
    }
}
