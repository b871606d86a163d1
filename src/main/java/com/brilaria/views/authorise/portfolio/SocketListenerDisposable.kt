package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.DisposableEffectResult

import com.brilaria.socket.socketEventEmitter

private class SocketListenerDisposable(
    private val socketEventLister: (List<String?>?) -> Unit,
) : DisposableEffectResult {
    /**
     * Must receive the same listener instance that was added to socketEventEmitter.
     */
    override fun dispose() {
        socketEventEmitter.removeListener(socketEventLister)
    }
}
