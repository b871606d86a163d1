/*
 * Copies the type and verify entries of each emitted deep-link map into two Compose states and
 * ignores null emissions.
 */
package com.alvevik.ui.compose.home.settings

import androidx.compose.runtime.MutableState
import com.alvevik.utils.Utils
import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkCollector(
    private val type: MutableState<String>,
    private val verify: MutableState<String>
) : FlowCollector<Map<String, String>?> {
    override suspend fun emit(value: Map<String, String>?) {
        value?.let {
            // Cleared for every non-null map, before either state is written.
            Utils.hasHandledDeepLink = false
            type.value = it["type"].toString()
            verify.value = it["verify"].toString()
        }
    }
}
