/*
 * Shows content in a Compose Dialog with default properties, forwarding dismiss requests and
 * darkening the background.
 */
package com.brilaria.components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

@Composable
fun DynamicDialog(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
  Dialog(
    onDismissRequest = { onDismissRequest() },
    properties = DialogProperties()
  ) {
    // Inside a Compose Dialog the content view's parent supplies the dialog window, so the cast
    // reaches it.
    val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
    dialogWindowProvider.window.setDimAmount(0.8f)
    content()
  }
}
