/*
 * Provides Compose dialogs for confirmations, alerts and a promotional "get started" card. Several
 * share a name and differ only in their parameters. The caller owns visibility: each dialog
 * reports button taps and dismiss requests through callbacks, and it closes only when the caller
 * stops composing it. The parameter-light variants use hard-coded labels or string resources,
 * `AppColors` and fixed dimensions. They set `DialogProperties` so a fractional width can take
 * effect. The last dialog lays out an image-backed card with an overlapping circular badge and
 * uses `RowData` for its bullet lines.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_2dp
import com.community.ui.theme.dimen_5dp
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_20sp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_35dp
import com.community.ui.theme.dimen_50dp
import com.community.ui.theme.dimen_80dp
import com.community.ui.theme.dimen_340dp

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
    // The empty dismiss callback also ignores back presses, so the dialog stays until the caller
    // stops showing it, typically inside `onConfirmation`.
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

@Composable
fun MelvobexAlertDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    confirmText: String,
    dismissText: String,
) {
    // Back press, outside tap and the dismiss button all call the same `onDismissRequest`, so the
    // caller cannot tell them apart.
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

@Composable
fun MelvobexAlertCustomUIDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    messageText: String,
    description: String,
    confirmText: String,
    dismissText: String,
) {
    // The Card has no padding or fixed size, so the dialog wraps its texts and buttons tightly.
    Dialog(onDismissRequest = onDismissRequest) {
        Card {
            Column {
                Text(text = messageText)
                Text(text = description)
                // Dismiss is placed on the left as a text button, and confirm on the right as a
                // filled `Button`.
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
    // Unlike the Dialog-based variant, this one lets the AlertDialog slots arrange the buttons and
    // apply Material spacing.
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

/**
 * This overload takes the two strings first and uses fixed button labels, so it suits the single
 * "go to settings" prompt.
 */
@Composable
fun MelvobexAlertDialog(
    dialogTitle: String,
    dialogSubTitle: String,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
) {

    // 92% of the available width works only because `usePlatformDefaultWidth` is false; otherwise
    // the platform default width would apply.
    val modifier = Modifier.fillMaxWidth(0.92f)
    val properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = true,
    )
    val shape = RoundedCornerShape(dimen_20dp)
    val background = AppColors.background

    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onConfirmation
            ) {
                // The labels are literal strings rather than string resources, so they are not
                // localized.
                ZuluText(text = "GO TO SETTINGS")
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(
                onClick = onDismissRequest
            ) {
                ZuluText(text = "CANCEL")
            }
        },
        title = {
            ZuluText(text = dialogTitle, fontSize = dimen_16sp)
        },
        text = {
            ZuluText(text = dialogSubTitle)
        },
        shape = shape,
        containerColor = background,
        properties = properties,
    )
}

/**
 * `dismissOnBackPress` and `dismissOnClickOutside` are true, but they only trigger the empty
 * `onDismissRequest` below, so the dialog closes only when the caller reacts to `onConfirmation`.
 */
@Composable
fun AlertDialogWithSingleButton(
    dialogTitle: String,
    dialogSubTitle: String,
    onConfirmation: () -> Unit,
) {

    val modifier = Modifier.fillMaxWidth(0.92f)
    val properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = true,
    )
    val shape = RoundedCornerShape(dimen_20dp)
    val background = AppColors.background

    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = onConfirmation
            ) {
                ZuluText(text = "OK")
            }
        },
        modifier = modifier,
        title = {
            ZuluText(text = dialogTitle, fontSize = dimen_16sp)
        },
        text = {
            ZuluText(text = dialogSubTitle)
        },
        shape = shape,
        containerColor = background,
        properties = properties,
    )
}


@Composable
fun MelvobexAlertCustomUIDialog_(
    dialogTitle: String,
    dialogSubTitle: String,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
) {

    // The `alert_back` image is painted behind the dialog through the modifier, using `paint`'s
    // default scaling instead of a fill mode.
    val resource = painterResource(id = R.mipmap.alert_back)

    val modifier = Modifier
        .fillMaxWidth(0.92f)
        .paint(resource)
    val properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = true,
    )

    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onConfirmation
            ) {
                Text(text = "GO TO SETTINGS")
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(
                onClick = onDismissRequest
            ) {
                Text(text = "CANCEL")
            }
        },
        title = {
            Text(text = dialogTitle, fontSize = dimen_16sp)
        },
        text = {
            Text(text = dialogSubTitle)
        },
        properties = properties,
    )
}


/**
 * Draws a bullet line: a small themed dot, a 5dp gap, then the title. The title takes the
 * remaining width through weight, so long text wraps instead of pushing past the row.
 */
@Composable
fun RowData(title : String) {

    Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top ){

        Box(
            modifier = Modifier
                .size(dimen_10dp)
                .background(
                    AppColors.theme,
                    shape = RoundedCornerShape(dimen_20dp)
                )
        )

        Spacer(modifier = Modifier.width(dimen_5dp))

        ZuluText(
            modifier = Modifier.weight(1f),
            text = title,
            color = AppColors.text_heading,
            fontSize = dimen_18sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(
                Font(R.font.inter_regular)
            )
        )
    }

}

/**
 * This overload takes only callbacks, and all of its text comes from string resources.
 */
@Composable
fun MelvobexAlertCustomUIDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {



    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            dismissOnBackPress = true
        )
    ){
        // The TopCenter Box overlays the badge Row, which is composed after the card, on the
        // card's top edge. The card itself is pushed 20dp down, so the badge overlaps it.
        Box(
            contentAlignment = Alignment.TopCenter
        ) {


            // The card is a fixed 340dp tall, and `FillBounds` stretches `alert_back` to cover it
            // exactly, whatever the image's aspect ratio.
            Column(
                modifier = Modifier
                    .padding(top = dimen_20dp)
                    .height(dimen_340dp)
                    .paint(
                        painterResource(id = R.mipmap.alert_back),
                        contentScale = ContentScale.FillBounds
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The 80dp top padding keeps text below the badge: the badge spans 0–80dp of the
                // Box, and content starts at 20 + 80 = 100dp, leaving a 20dp gap.
                Column (
                    modifier = Modifier.padding(start = dimen_30dp, end = dimen_30dp, top = dimen_80dp),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){

                    ZuluText( text = stringResource(id = R.string.coping_strategies),
                        fontSize = dimen_20sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(
                            Font(R.font.inter_regular)
                        ),
                        color = AppColors.text_heading,
                        textAlign = TextAlign.Center)

                    HorizontalDivider(
                        modifier = Modifier
                            .height(dimen_2dp)
                            .padding(vertical = dimen_10dp)
                            .background(AppColors.grey))

                    Spacer( Modifier.height(dimen_30dp))

                    Column (
                        modifier = Modifier.padding(start = dimen_5dp),
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){

                            RowData(stringResource(id = R.string.automated_execution))

                        Spacer( Modifier.height(dimen_10dp))

                        RowData(stringResource(id = R.string.replicate_success))

                        Spacer( Modifier.height(dimen_10dp))

                        RowData(stringResource(id = R.string.expert_guidance))

                    }


                    Spacer( Modifier.height(dimen_20dp))

                    // The remembered interaction source with a null indication makes the button
                    // clickable with no ripple.
                    val source = remember { MutableInteractionSource() }

                    // `clip` comes before `background`, so the theme fill gets the 5dp rounded
                    // corners.
                    Row (modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimen_20dp)
                        .height(dimen_35dp)
                        .clip(RoundedCornerShape(dimen_5dp))
                        .background(AppColors.theme)
                        .clickable(source, null){
                            // Tapping this row is the only path to `onConfirm`; back press and
                            // outside taps reach only `onDismiss`.
                            onConfirm()
                        },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically){

                        ZuluText( text = stringResource(R.string.get_started), fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_regular)))

                    }

                }


            }

            // An 80dp box with a 50dp corner radius clamps to a circle, and the shadow sits before
            // the background so it follows the same circle.
            Row(modifier = Modifier
                .shadow(dimen_1dp, RoundedCornerShape(dimen_50dp))
                .background(AppColors.grey, RoundedCornerShape(dimen_50dp))
                .size(dimen_80dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically){

                Image(painter = painterResource(id = R.mipmap.dialog_right), contentDescription = "")
            }
        }

    }
}
