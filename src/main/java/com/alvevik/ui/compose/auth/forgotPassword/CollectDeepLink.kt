/*
 * Suspends while every deep-link emission is written into the two given states, until the flow
 * ends or the caller is cancelled.
 */
package com.alvevik.ui.compose.auth.forgotPassword

import androidx.compose.runtime.MutableState
import com.alvevik.utils.DeepLinkManager

internal suspend fun collectDeepLink(
    type: MutableState<String>,
    verify: MutableState<String>
) {
    DeepLinkManager.deepLink.collect(DeepLinkCollector(type, verify))
}
