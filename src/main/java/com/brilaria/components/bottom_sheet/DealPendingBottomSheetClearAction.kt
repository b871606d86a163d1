/*
 * Callback that resets the shared actionType state to an empty string.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.runtime.MutableState

internal class DealPendingBottomSheetClearAction(private val actionType: MutableState<String>) :
    Function0<Unit> {
  override operator fun invoke() {
    actionType.value = ""
  }
}
