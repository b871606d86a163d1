/*
 * Keeps the latest deep-link parameter map, or null, in a StateFlow. setLink replaces it, and
 * setting a map equal to the current one emits nothing to collectors.
 */
package com.community.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object DeepLinkManager {
    private val _deepLink = MutableStateFlow<Map<String, String>?>(null)
    val deepLink: StateFlow<Map<String, String>?> = _deepLink

    fun setLink(link: Map<String, String>?) {
        _deepLink.value = link
    }
}
