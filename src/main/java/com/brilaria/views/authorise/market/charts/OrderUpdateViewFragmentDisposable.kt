/*
 * Removes a tagged fragment from a FragmentManager when a Compose DisposableEffect leaves
 * composition.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.DisposableEffectResult
import androidx.fragment.app.FragmentManager

class OrderUpdateViewFragmentDisposable(
    private val fragmentManager: FragmentManager?,
    private val fragmentTag: String?
) : DisposableEffectResult {
    override fun dispose() {
        // A null manager skips cleanup entirely.
        fragmentManager?.let { fm ->
            val fragment = fm.findFragmentByTag(fragmentTag)
            // Only a fragment found under fragmentTag is removed; if none is found, nothing
            // happens.
            if (fragment != null) {
                // commit schedules the removal rather than running it immediately.
                fm.beginTransaction().remove(fragment).commit()
            }
        }

    }
}
