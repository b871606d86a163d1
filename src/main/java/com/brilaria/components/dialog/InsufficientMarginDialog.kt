/*
 * Shows a modal dialog with a title and a message in a rounded dark panel, plus a small icon
 * overlaid on the panel's top-right corner. Tapping that icon is the only action, and it calls the
 * caller's onDismissRequest. Nothing here hides the dialog, so the caller must stop composing it
 * when that callback fires.
 */
package com.brilaria.components.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.brilaria.R
import com.brilaria.components.text.CustomText
import com.brilaria.utils.Fonts

@Composable
fun InsufficientMarginDialog(
    onDismissRequest: () -> Unit,
    dialogTitle: String = "Insufficient Margin",
    dialogText: String = "Are you sure you want to close order ?",
) {
    // The painter is resolved once per composition and passed to the Image below.
    val icon = painterResource(R.mipmap.close_order)
    // The dialog itself ignores dismiss requests; only the close icon dismisses it.
    Dialog(onDismissRequest = { }) {
        // The Box stacks its children: the panel first, then the icon drawn on top of it; only the
        // icon overrides the TopStart default.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The padding comes before the background, so the panel is inset 8dp inside the Box;
            // the 20dp icon pinned to the Box's top-right corner therefore overlaps the panel's
            // edge.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp).wrapContentHeight()
                    .background(colorResource(id = R.color.background_dark),shape = RoundedCornerShape(15.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

            ) {
                // Centres both texts horizontally while keeping them 15dp from the panel's sides.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 15.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title's 30dp top padding and the message's 30dp bottom padding set the
                    // panel's vertical spacing.
                    CustomText(
                        text = dialogTitle,
                        modifier = Modifier.padding(top = 30.dp),
                        color = colorResource(id = R.color.white),
                        fontSize = 16.sp, fontFamily = Fonts.priceFeedFontHeavy
                    )
                    // Long messages wrap up to 10 lines, centred, before being cut off.
                    CustomText(
                        text = dialogText,
                        modifier = Modifier.padding(bottom = 30.dp),
                        color = colorResource(id = R.color.white),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        fontFamily = Fonts.priceFeedFont,
                        maxLines = 10
                    )
                }
            }
            Image(
                painter = icon,
                contentDescription = "Acme Logo",
                modifier = Modifier
                    .height(20.dp)
                    .width(20.dp)
                    .align(Alignment.TopEnd).clickable {
                        // Only the callback runs here; removing the dialog is left to the caller.
                        onDismissRequest()
                    }
            )
        }
    }

}
