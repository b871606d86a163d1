package com.alvevik.components.alerts

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_20dp

/**
 * Two-button alert: "Logout" calls onProceed; "Cancel", back press and an outside tap call onCancel.
 * The caller holds the open state and must stop showing the dialog in both callbacks.
 */
@Composable
fun CustomAlertDialog(title: String, text: String, onCancel: () -> Unit, onProceed: () -> Unit) {
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = { TextButton(onClick = onProceed, content = lambda1) },
        dismissButton = { TextButton(onClick = onCancel, content = lambda2) },
        title = { CustomText(text = title, fontSize = dimen_16sp) },
        text = { if (text.isNotEmpty()) CustomText(text = text, color = AppColors.text_subheading, fontSize = dimen_16sp) },
        shape = RoundedCornerShape(dimen_20dp),
        containerColor = AppColors.bottomSheetBackground
    )
}

/** One-button warning: "OK", back press and an outside tap all call onDismiss. */
@Composable
fun CustomAlertDialogWarning(title: String, text: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, content = lambda3) },
        title = { CustomText(text = title, fontSize = dimen_16sp) },
        text = { CustomText(text = text, color = AppColors.text_subheading, fontSize = dimen_16sp) },
        shape = RoundedCornerShape(dimen_20dp),
        containerColor = AppColors.bottomSheetBackground
    )
}
