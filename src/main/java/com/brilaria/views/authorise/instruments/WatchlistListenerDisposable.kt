/*
 * Effect result that removes the given listener from the global watchlist event emitter on
 * disposal; pass the instance that was registered.
 */
package com.brilaria.views.authorise.instruments

import androidx.compose.runtime.DisposableEffectResult

import com.brilaria.socket.watchlistEventEmitter

class WatchlistListenerDisposable(private val watchlistEventListener: (Any?) -> Unit) :
    DisposableEffectResult {
    override fun dispose() {
        watchlistEventEmitter.removeListener(watchlistEventListener)
    }
}
