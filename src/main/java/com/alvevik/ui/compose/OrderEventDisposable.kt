/*
 * Effect result that detaches the held listener from the order event emitter when the effect is
 * disposed, such as when it leaves composition.
 */
package com.alvevik.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import com.brilaria.socket.getOrderEventEmitter

internal class OrderEventDisposable(val
                                    orderEventListener: (org.json.JSONObject) -> Unit) : DisposableEffectResult {
    override fun dispose() {
        getOrderEventEmitter().removeListener(orderEventListener)
    }
}
