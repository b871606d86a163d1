/*
 * A disposable effect result whose dispose does nothing, so there is no cleanup work.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.DisposableEffectResult

private class OrderTypeTabDisposable : DisposableEffectResult {
    override fun dispose() {}
}
