/*
 * Builds a no-argument callback that sets the given state to true when invoked.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.runtime.MutableState

internal fun showBottomSheetAction(isShowBottomSheet: MutableState<Boolean>) = { isShowBottomSheet.value = true }
