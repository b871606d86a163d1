/*
 * Shows a centered empty-state panel made of an icon, a bold title, a lighter description and, on
 * request, a button. The caller supplies the texts and the click handler; the button reuses the
 * title as its label and simply forwards onClick. The preview renders the panel with the button
 * turned on.
 */
package com.community.components.no_data

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.community.R
import com.community.components.button.SolidButton
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_104dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_8dp

/**
 * Default parameter values are evaluated inside composition, which is why stringResource can be
 * used for them; by default the title and description resolve to the same string.
 */
@Composable
fun NoDataView(
    modifier: Modifier = Modifier.fillMaxSize(),
    showButton: Boolean = false,
    title: String = stringResource(R.string.explore_leaders),
    description: String = stringResource(R.string.explore_leaders),
    onClick: () -> Unit = {}
    ) {
    // The caller's modifier comes first and padding precedes background, so the background colour
    // fills only the area inside the 16dp horizontal inset.
    Column(
        modifier = modifier
            .padding(horizontal = dimen_16dp)
            .background(AppColors.Factory.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(id = R.mipmap.no_data_icon),
            contentDescription = "data",
            modifier = Modifier.size(dimen_104dp)
        )
        // The title is capped at three lines.
        ZuluText(
            title,
            Modifier.padding(top = dimen_8dp),
            AppColors.Factory.text_heading,
            dimen_16sp,
            FontWeight.W600,
            FontFamily(Font(R.font.inter_bold)),
            maxLines = 3)
        // The description is passed TextAlign.Center so its wrapped lines stay centered, and it is
        // also capped at three lines.
        ZuluText(
            description,
            Modifier.padding(top = dimen_8dp),
            AppColors.Factory.text_subheading,
            dimen_14sp,
            FontWeight.W400,
            FontFamily(Font(R.font.inter_regular)),
            TextAlign.Center,
            maxLines = 3)
        // When showButton is false, onClick is never wired to anything; when true, the button's
        // label is the title text.
        if (showButton) {
            SolidButton(
                modifier = Modifier.padding(top = dimen_20dp),
                state = true,
                title = title,
                onClick = onClick
            )
        }
    }
}
@Preview
@Composable
fun PreviewNoDataView() {
    // The description is left out here, so it falls back to its default string.
    NoDataView(
        showButton = true,
        title = stringResource(R.string.explore_leaders),
        onClick = {}
    )
}
