/*
 * Keeps the latest link parameters in one process-wide StateFlow. setLink replaces the value and
 * null clears it, while deepLink is the read-only view.
 */
package com.alvevik.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object DeepLinkManager {
    private val _deepLink = MutableStateFlow<Map<String, String>?>(null)
    val deepLink: StateFlow<Map<String, String>?> = _deepLink

    fun setLink(link: Map<String, String>?) {
        _deepLink.value = link
    }

}
