/*
 * A Compose disposable effect result whose dispose does nothing, for effects that need no cleanup.
 */
package com.brilaria.views.authorise.market

import androidx.compose.runtime.DisposableEffectResult

class EmptyMarketDisposable : DisposableEffectResult {
    override fun dispose() {

    }
}
