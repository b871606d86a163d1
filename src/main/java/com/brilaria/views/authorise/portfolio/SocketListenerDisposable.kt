package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.DisposableEffectResult

import com.brilaria.socket.SocketResponse
import com.brilaria.socket.orderEventEmitter
import com.brilaria.socket.socketEventEmitter
import org.json.JSONObject

class SocketListenerDisposable(
    private val socketEventLister: (MutableList<SocketResponse>) -> Unit,
    private val orderEventListener: ((JSONObject) -> Unit)? = null
) : DisposableEffectResult {
    /**
     * Must receive the same listener instances that were added to the emitters. Removes both
     * listeners from the shared emitters so that no socket or order events reach this screen once
     * it is disposed.
     */
    override fun dispose() {
        socketEventEmitter.removeListener(socketEventLister)
        orderEventListener?.let { orderEventEmitter.removeListener(it) }
    }
}
