/*
 * Compose effect cleanup that pauses the held WebView on disposal rather than destroying it.
 */
package com.brilaria.views.authorise.market.charts

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult

private class FastWebViewDisposable(private val webView: WebView) : DisposableEffectResult {
    override fun dispose() {
        webView.onPause()
    }
}
