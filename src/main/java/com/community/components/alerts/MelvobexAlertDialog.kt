package com.community.components.alerts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/**
 * Alert dialog with a single confirm button; tapping outside does not dismiss it.
 */
@Composable
fun AlertDialogWithSingleButton(
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    confirmText: String,
) {
    // onDismissRequest is a no-op, so back press is ignored too. Only the confirm button acts, and
    // the caller must stop composing the dialog to hide it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { onConfirmation() }) {
                Text(text = confirmText)
            }
        },
        title = { Text(text = dialogTitle) },
        text = { Text(text = dialogText) }
    )
}

/**
 * The dismiss button, back press and outside tap all call onDismissRequest, so the caller cannot
 * tell them apart.
 */
@Composable
fun MelvobexAlertDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    confirmText: String,
    dismissText: String,
) {
    // Neither callback hides the dialog; it stays shown while the caller keeps composing it.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(onClick = { onConfirmation() }) {
                Text(text = confirmText)
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismissRequest() }) {
                Text(text = dismissText)
            }
        },
        title = { Text(text = dialogTitle) },
        text = { Text(text = dialogText) }
    )
}

/**
 * Custom layout inside a Card. The dismiss button comes before confirm in the Row.
 */
@Composable
fun MelvobexAlertCustomUIDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    messageText: String,
    description: String,
    confirmText: String,
    dismissText: String,
) {
    // Back press and outside tap route to the same onDismissRequest as the dismiss button.
    Dialog(onDismissRequest = onDismissRequest) {
        Card {
            Column {
                Text(text = messageText)
                Text(text = description)
                Row {
                    TextButton(onClick = { onDismissRequest() }) {
                        Text(text = dismissText)
                    }
                    Button(onClick = { onConfirm() }) {
                        Text(text = confirmText)
                    }
                }
            }
        }
    }
}

/**
 * Same content as MelvobexAlertCustomUIDialog, built on AlertDialog slots, with onConfirmation
 * instead of onConfirm.
 */
@Composable
fun MelvobexAlertCustomUIDialog_(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    messageText: String,
    description: String,
    confirmText: String,
    dismissText: String,
) {
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            Button(onClick = { onConfirmation() }) {
                Text(text = confirmText)
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismissRequest() }) {
                Text(text = dismissText)
            }
        },
        title = { Text(text = messageText) },
        text = { Text(text = description) }
    )
}
