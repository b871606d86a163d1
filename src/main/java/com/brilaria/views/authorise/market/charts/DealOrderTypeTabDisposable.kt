/*
 * Gives Compose a DisposableEffectResult whose cleanup does nothing.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.DisposableEffectResult

class DealOrderTypeTabDisposable : DisposableEffectResult {
    /**
     * The body is empty, so disposal releases nothing.
     */
    override fun dispose() {

    }

}
