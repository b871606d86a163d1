/*
 * Shows a full-screen, centered empty-state message with a heading, a description and, on request,
 * one action button. A tap anywhere on the screen and a tap on the button both call the same onTap
 * callback. The preview renders the variant without a button.
 */
package com.brilaria.components.nodata

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.brilaria.R
import com.brilaria.components.button.ActButton
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_18sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_24sp
import com.brilaria.ui.theme.dimen_8dp

/**
 * title and desc are shown as passed in; onTap defaults to a no-op, so taps do nothing unless the
 * caller supplies a handler.
 */
@Composable
fun NoDataScreen(
    title: String,
    desc: String,
    isShowButton: Boolean = false,
    onTap: () -> Unit = {}
) {
    // clickable comes before background and padding, so the tap area covers the whole screen,
    // padded margins included, and it stays active even when isShowButton is false.
    Column(
        modifier = Modifier
            .clickable { onTap() }
            .fillMaxSize()
            .background(AppColors.Factory.background)
            .padding(horizontal = dimen_24dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CustomText(
            title,
            color = AppColors.Factory.text_heading,
            fontSize = dimen_24sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center,
        )

        // An 8dp gap keeps heading and description close; the button gets a larger 24dp gap below.
        Spacer(modifier = Modifier.height(dimen_8dp))

        CustomText(
            desc,
            color = AppColors.Factory.text_subheading,
            fontSize = dimen_18sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
            textAlign = TextAlign.Center,
        )

        // The spacer and button are added together, so without the button no trailing space pushes
        // the centered text upward.
        if (isShowButton) {

            Spacer(modifier = Modifier.height(dimen_24dp))

            // The label is a fixed string resource, unrelated to title, and the click goes to the
            // same onTap as the screen tap.
            ActButton(
                text = stringResource(R.string.trade_add_favourites),
                onClick = { onTap() }
            )
        }

    }
}

@Preview(showBackground = true)
@Composable
fun EditColumnScreenPreview() {
    // The trailing lambda supplies onTap as a no-op.
    NoDataScreen(
        title = "No Favourites Added",
        desc = "Add Instruments to your favourites to get customise your list or select other lists",
        isShowButton = false
    ) {}
}
