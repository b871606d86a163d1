/*
 * DisposableEffect result that removes the given listener from the shared socket event emitter
 * when the effect is disposed.
 */
package com.brilaria.views.authorise.market.alerts

import androidx.compose.runtime.DisposableEffectResult
import com.brilaria.socket.getSocketEventEmitter

class AlertListViewDisposable(private val socketEventLister: (Any?) -> Unit) :
    DisposableEffectResult {
    override fun dispose() {
        getSocketEventEmitter().removeListener(socketEventLister)
    }

}
