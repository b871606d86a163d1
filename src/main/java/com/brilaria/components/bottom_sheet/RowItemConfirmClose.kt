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
        // Launches in the coroutineScope argument, so invoke returns at once and the job is
        // cancelled with the effect.
        if (confirmClose.value) {
            // Flips the confirmation flag back after a delay
            coroutineScope.launch {
                delay(4000L)
                // Sets the flag false after the 4000 ms wait.
                confirmClose.value = false
            }
        }
    }
}
