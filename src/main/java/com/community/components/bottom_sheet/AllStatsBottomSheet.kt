/*
 * Shows a modal bottom sheet whose dismissal runs the caller's callback and then hides the sheet
 * inside a remembered coroutine scope.
 */
package com.community.components.bottom_sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllStatsBottomSheet(onDismiss: () -> Unit) {
    // Passing true skips the partially expanded state, so the sheet opens fully.
    val state = rememberModalBottomSheetState(true)
    val scope = rememberCoroutineScope()

    BottomSheet(
        sheetState = state,
        onDismiss = {
            scope.launch {
                // The callback fires right away; hide is a suspend call, so it needs the launched
                // coroutine.
                onDismiss()
                state.hide()
            }
        }
    ) {
        Column {
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewAllStats() {
    AllStatsBottomSheet {}
}
