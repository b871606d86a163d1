/*
 * Returned from a DisposableEffect so that the given lifecycle observer is detached from its owner
 * when the effect leaves composition or its keys change.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
