package com.alvevik.ui.compose.home.settings

import androidx.compose.runtime.MutableState
import com.alvevik.utils.DeepLinkManager

// Collects the deep link state until the calling coroutine is cancelled.
suspend fun collectDeepLink(
    type: MutableState<String>,
    verify: MutableState<String>,
) {
    // Each non-null map overwrites both states, replacing any earlier values.
    DeepLinkManager.deepLink.collect(DeepLinkCollector(type, verify))
}
