/*
 * Compose callback that hides the country bottom sheet by clearing its shared visibility flag.
 */
package com.alvevik.ui.compose.auth.signup

import androidx.compose.runtime.MutableState

class CloseCountrySheetAction(private val showCountrySheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCountrySheet.value = false
    }
}
