package com.brilaria.components.bottom_sheet

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RowItemConfirmClose(
    private val confirmClose: MutableState<Boolean>,
    private val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        coroutineScope: CoroutineScope,
    ) {
        // Launches in the stored scope, not the coroutineScope argument, so invoke returns at
        // once.
        if (confirmClose.value) {
            // Flips the confirmation flag back after a delay
            scope.launch {
                delay(4000L)
                // Negates whatever the flag holds after the 4000 ms wait rather than setting it
                // false.
                confirmClose.value = !confirmClose.value
            }
        }
    }
}
