package com.alvevik.components.progress

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.alvevik.components.color.AppColors
import com.alvevik.ui.theme.dimen_20dp

/**
 * Spinner while isLoading. By default it sits in a dialog that back press and outside taps cannot
 * close, so it blocks input; inline = true draws a small spinner in place instead.
 */
@Composable
fun Progress(isLoading: Boolean, inline: Boolean = false) {
    if (!isLoading) return
    if (inline) {
        CircularProgressIndicator(modifier = Modifier.size(dimen_20dp), color = AppColors.text_brand)
    } else {
        ProgressWithDialog(show = true)
    }
}

/** Spinner in a dialog while show; with disableClick = false back press and outside taps pass to dismiss (which keeps it until show turns false). */
@Composable
fun ProgressWithDialog(show: Boolean, disableClick: Boolean = true) {
    if (!show) return
    Dialog(
        onDismissRequest = { /* stays until show is false */ },
        properties = DialogProperties(dismissOnBackPress = !disableClick, dismissOnClickOutside = !disableClick)
    ) {
        CircularProgressIndicator(color = AppColors.text_brand)
    }
}
