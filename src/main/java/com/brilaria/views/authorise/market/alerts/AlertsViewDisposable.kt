/*
 * On disposal, removes the given listener from the socket event emitter returned by
 * getSocketEventEmitter().
 */
package com.brilaria.views.authorise.market.alerts

import androidx.compose.runtime.DisposableEffectResult
import com.brilaria.socket.getSocketEventEmitter

class AlertsViewDisposable(private val socketEventLister: (Any?) -> Unit) : DisposableEffectResult {
    override fun dispose() {
        getSocketEventEmitter().removeListener(socketEventLister)
    }

}
