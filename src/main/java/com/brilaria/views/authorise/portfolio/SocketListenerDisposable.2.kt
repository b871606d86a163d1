package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.DisposableEffectResult

import com.brilaria.socket.orderEventEmitter
import com.brilaria.socket.socketEventEmitter

class SocketListenerDisposable(
  private val socketEventLister: (Any) -> Unit,
  private val orderEventListener: (Any) -> Unit
) : DisposableEffectResult {
  /**
   * Removes both listeners from the shared emitters so that no socket or order events reach this
   * screen once it is disposed.
   */
  override fun dispose() {
    socketEventEmitter.removeListener(socketEventLister)
    orderEventEmitter.removeListener(orderEventListener)
  }
}
