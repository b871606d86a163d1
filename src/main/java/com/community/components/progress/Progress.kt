/*
 * Shows an indeterminate circular spinner in the brand icon colour only while the loading flag is
 * true, either inside a modal dialog or inline in the caller's layout.
 */
package com.community.components.progress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.community.components.colors.AppColors

@Composable
fun Progress(isLoading: Boolean) {
    val context = LocalContext.current

    if (isLoading == true) {
        // Back press and outside taps are disabled and the dismiss callback is empty, so the
        // dialog stays until the caller passes false.
        Dialog(
            onDismissRequest = { /* Do nothing */ },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            CircularProgressIndicator(color = AppColors.icons_brand)
        }
    }
}

@Composable
fun ProgressWithoutDialog(isLoading: Boolean) {
    val context = LocalContext.current

    // Drawn inline with no dialog.
    if (isLoading == true) {
        CircularProgressIndicator(color = AppColors.icons_brand)
    }
}
