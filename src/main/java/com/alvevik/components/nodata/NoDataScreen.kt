/*
 * Shows a full-screen empty-state message, with a centred heading, a description below it and an
 * optional action button, on the app background colour; a preview renders it with sample text.
 */
package com.alvevik.components.nodata

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

@Composable
fun NoDataScreen(title: String, desc: String, isShowButton: Boolean=false) {
    // Because the column fills the screen, centring it on both axes puts the whole group in the
    // middle of the screen, and the side padding keeps wrapped text away from the edges.
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.Factory.background)
            .padding(horizontal = dimen_24dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center

    ) {
        // The heading uses 24sp semibold text against the 18sp regular description, and centred
        // alignment keeps wrapped lines balanced.
        CustomText(
            title,
            color = AppColors.Factory.text_heading,
            fontSize = dimen_24sp, fontWeight = FontWeight.W400, fontFamily = FontFamily(Font(R.font.inter_semibold)), textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(dimen_8dp))
        CustomText(
            desc,
            color = AppColors.Factory.text_subheading,
            fontSize = dimen_18sp, fontWeight = FontWeight.W400, fontFamily = FontFamily(Font(R.font.inter_regular)),textAlign = TextAlign.Center
        )
        // The 24dp spacer sits inside this check, so callers relying on the false default get no
        // trailing gap below the description.
        if(isShowButton){
            Spacer(modifier = Modifier.height(dimen_24dp))
            // The button label comes from a string resource, so it follows the device locale.
            ActButton(stringResource(R.string.trade_add_favourites)) {}
        }

    }
}

/**
 * The preview passes false, so it shows only the text.
 */
@Composable
@Preview(showBackground = false)
fun EditColumnScreenPreview() {
    NoDataScreen("No Favourites Added","Add Instruments to your favourites to get customise your list or select other lists",false)
}
