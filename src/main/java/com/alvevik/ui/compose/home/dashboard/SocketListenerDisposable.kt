/*
 * Removes the given listener from the shared socket event emitter when the surrounding
 * DisposableEffect leaves composition.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.runtime.DisposableEffectResult

import com.brilaria.socket.socketEventEmitter

private class SocketListenerDisposable(private val listener: (Any?) -> Unit) : DisposableEffectResult {
    override fun dispose() {
        socketEventEmitter.removeListener(this.listener)
    }
}
