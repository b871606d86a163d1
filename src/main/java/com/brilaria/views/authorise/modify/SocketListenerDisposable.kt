/*
 * Compose result object that removes both socket listeners from their emitters when its effect
 * leaves composition.
 */
package com.brilaria.views.authorise.modify

import androidx.compose.runtime.DisposableEffectResult
import com.brilaria.socket.orderEventEmitter
import com.brilaria.socket.socketEventEmitter
import org.json.JSONObject

private class SocketListenerDisposable(
    private val socketEventListener: (MutableList<com.brilaria.socket.SocketResponse>) -> Unit,
    private val orderEventListener: (JSONObject) -> Unit
) : DisposableEffectResult {
    /**
     * Compose also calls this when the effect's keys change, before the effect runs again.
     */
    override fun dispose() {
        socketEventEmitter.removeListener(socketEventListener)
        orderEventEmitter.removeListener(orderEventListener)
    }
}
