/*
 * Compose disposal handle that removes a lifecycle observer from its owner when the effect leaves
 * composition, so the observer stops receiving events.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class PostsPost10DisposableResult(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
