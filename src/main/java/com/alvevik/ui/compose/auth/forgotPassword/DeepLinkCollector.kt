/*
 * Copies the type and verify entries of each non-null deep-link map into Compose states and clears
 * the handled flag, so the new link is treated as pending.
 */
package com.alvevik.ui.compose.auth.forgotPassword

import androidx.compose.runtime.MutableState
import com.alvevik.utils.Utils
import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkCollector(
    private val type: MutableState<String>,
    private val verify: MutableState<String>
) : FlowCollector<Map<String, String>?> {

    override suspend fun emit(value: Map<String, String>?) {

        if (value != null) {
            Utils.hasHandledDeepLink = false
            // A missing key gives the text "null", not an empty value.
            type.value = value["type"].toString()
            verify.value = value["verify"].toString()
        }
    }
}
