/*
 * When its DisposableEffect leaves composition or restarts, removes the stored listener from
 * socketEventEmitter.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.DisposableEffectResult
import com.brilaria.socket.socketEventEmitter

class CreateAlertSocketDisposable(
    private val socketEventLister: (Any?) -> Unit
) : DisposableEffectResult {
  override fun dispose() {
    socketEventEmitter.removeListener(socketEventLister)
  }
}
