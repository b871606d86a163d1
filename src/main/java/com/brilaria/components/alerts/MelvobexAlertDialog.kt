/*
 * Compose UI for a yes/no alert dialog and a bulleted text row. MelvobexAlertDialog wraps the
 * Material3 AlertDialog: the confirm button calls onConfirmation, while the dismiss button, back
 * press and outside taps all call onDismissRequest. The dialog shows for as long as the caller
 * keeps composing it, so the caller decides when to hide it. RowData draws a small dot followed by
 * wrapping text.
 */
package com.brilaria.components.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.DialogProperties
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.MelvobexText
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_18sp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_5dp
import androidx.compose.foundation.layout.RowScope

/***
 * Alert Dialog:
 * It is a standard dialog to show alert to user
 */

@Composable
fun MelvobexAlertDialog(
    dialogTitle: String,
    dialogSubTitle: String,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    // Because usePlatformDefaultWidth is false, the 0.92f fraction of the available width sets the
    // dialog's width instead of the platform default width.
    AlertDialog(
        onDismissRequest = { onDismissRequest() }, confirmButton = {
            TextButton(
                onClick = { onConfirmation() }) {
                // Tapping this calls only onConfirmation, not onDismissRequest, so the confirm
                // handler must also hide the dialog if it should close.
                Text(text = stringResource(R.string.yes))
            }
        }, modifier = Modifier.fillMaxWidth(0.92f), dismissButton = {
            TextButton(
                onClick = { onDismissRequest() }) {
                // The dismiss button shares onDismissRequest with back press and outside taps, so
                // the caller cannot tell these three actions apart.
                Text(text = stringResource(R.string.no))
            }
        }, title = {
            Text(text = dialogTitle, color = AppColors.white, fontSize = dimen_16sp)
        }, text = {
            Text(text = dialogSubTitle, color = AppColors.white)
        }, shape = RoundedCornerShape(dimen_20dp),
        containerColor = AppColors.background,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true
        )
    )
}

/**
 * Renders one bullet-point line with a theme-colored dot and a title in white light Helvetica
 * Neue.
 */
@Composable
fun RowData(title: String) {
    // Top alignment keeps the dot level with the first line when the title wraps.
    Row(
        verticalAlignment = Alignment.Top
    ) {
        // The 20dp corner radius is clamped to half of the 10dp size, so the box draws as a
        // circle.
        Box(
            modifier = Modifier
                .size(dimen_10dp)
                .background(
                    color = AppColors.theme,
                    shape = RoundedCornerShape(dimen_20dp)
                )
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        // weight(1f) gives the title the width left after the dot and the spacer, so long titles
        // wrap instead of overflowing.
        MelvobexText(
            title,
            modifier = Modifier.weight(1f),
            color = AppColors.white,
            fontSize = dimen_18sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.helvetica_neue_light))
        )
    }
}

// Button contents for the dialog's confirm and dismiss text buttons.
val lambda1: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.trade_yes)) }

/**
 * The RowScope receiver matches the TextButton content slot, so this can be passed directly as a
 * button's content.
 */
val lambda2: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.trade_cancel)) }
