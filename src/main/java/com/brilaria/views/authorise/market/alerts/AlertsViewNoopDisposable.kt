/*
 * DisposableEffect result whose dispose does nothing, for effects that need no cleanup.
 */
package com.brilaria.views.authorise.market.alerts

import androidx.compose.runtime.DisposableEffectResult

class AlertsViewNoopDisposable : DisposableEffectResult {
    override fun dispose() {

    }

}
