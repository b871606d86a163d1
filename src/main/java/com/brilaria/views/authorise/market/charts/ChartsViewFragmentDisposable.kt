/*
 * Compose effect cleanup that removes the fragment registered under a tag from the given manager.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.DisposableEffectResult
import androidx.fragment.app.FragmentManager

private class ChartsViewFragmentDisposable(
    private val fragmentManager: FragmentManager?,
    private val fragmentTag: String,
) : DisposableEffectResult {
    override fun dispose() {
        // A null manager or a missing tag ends disposal silently, without opening a transaction.
        val manager = fragmentManager ?: return
        val fragment = manager.findFragmentByTag(fragmentTag) ?: return
        val transaction = manager.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
    }
}
