/*
 * Two composables that wrap Material3 AlertDialog with the same look: a background from
 * AppColors.Factory, 10dp rounded corners, and all text drawn through CustomText. CustomDialog
 * offers Confirm and Dismiss buttons, while ConfirmDialog offers only a centered Confirm button.
 * Neither holds state. The dialog stays on screen while the caller keeps composing it, so the
 * caller's callbacks must stop composing it to close it.
 */
package com.brilaria.components.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText

@Composable
fun CustomDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String
) {
    val background = AppColors.Factory.background
    val shape = RoundedCornerShape(10.dp)
    // Back presses and outside taps call onDismissRequest, the same callback the Dismiss button
    // uses, so the caller cannot tell the two apart.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            Box(
                Modifier
                    .fillMaxWidth(0.5f),
                contentAlignment = Alignment.TopStart
            ) {
                // The enclosing Box takes half the button row and aligns to the start, which sets
                // where Confirm sits beside Dismiss.
                TextButton(
                    onClick = {
                        onConfirmation()
                    }
                ) {
                    CustomText(text = "Confirm")
                }
            }
        },
        dismissButton = {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                TextButton(
                    onClick = {
                        onDismissRequest()
                    }
                ) {
                    CustomText(text = "Dismiss")
                }
            }
        },
        title = {
            Box(
                Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Only the Box centers the title. No textAlign is passed, so wrapped lines keep
                // CustomText's own alignment.
                CustomText(
                    text = dialogTitle,
                )
            }
        },
        text = {
            Box(
                Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                CustomText(
                    text = dialogText,
                )
            }
        },
        shape = shape,
        containerColor = background
    )
}

@Composable
fun ConfirmDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String
) {
    val background = AppColors.Factory.background
    val shape = RoundedCornerShape(10.dp)
    // With an empty dismissButton slot, the only way to dismiss is a back press or an outside tap,
    // which calls onDismissRequest.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            Box(
                Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The full-width Box centers the single Confirm button in the row.
                TextButton(
                    onClick = {
                        onConfirmation()
                    }
                ) {
                    CustomText(text = "Confirm")
                }
            }
        },
        dismissButton = { },
        title = {
            Box(
                Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Full width together with TextAlign.Center centers every wrapped line, not just
                // the text block.
                CustomText(
                    text = dialogTitle,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            }

        },
        text = {
            Box(
                Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                CustomText(
                    text = dialogText,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            }
        },
        shape = shape,
        containerColor = background
    )
}
