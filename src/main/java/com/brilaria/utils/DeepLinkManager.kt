/*
 * Process-wide holder for the latest deep-link parameter map; setLink replaces the map, and
 * collectors of deepLink receive each new value, starting from null.
 */
package com.brilaria.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object DeepLinkManager {
    private val _deepLink = MutableStateFlow<Map<String, String>?>(null)
    val deepLink: StateFlow<Map<String, String>?> = _deepLink

    fun setLink(link: Map<String, String>?) {
        _deepLink.value = link
    }
}
