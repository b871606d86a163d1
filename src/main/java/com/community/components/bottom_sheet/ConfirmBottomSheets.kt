/*
 * Shows a modal bottom sheet that asks the user to confirm an action, with a title, a message and
 * a row holding a cancel button and a confirm button. The caller owns visibility: showBottomSheet
 * and onDismiss go straight to BottomSheet along with the sheet state, and the content is passed
 * as its trailing lambda. The two button callbacks, cancel and confirm, are handed to the buttons
 * unchanged, so closing the sheet after a tap is left to the caller.
 */
package com.community.components.bottom_sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.community.R
import com.community.components.button.BorderButton
import com.community.components.button.SolidButton
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_200dp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_24dp
import com.community.ui.theme.dimen_8dp

/**
 * buttonTitle labels only the confirm button; the cancel label always comes from the cancel string
 * resource.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonConfirmBottomSheet(
    onDismiss: () -> Unit,
    showBottomSheet: Boolean,
    buttonTitle: String,
    title: String,
    msg: String,
    cancel: () -> Unit,
    confirm: () -> Unit,
) {
    // Passing true sets skipPartiallyExpanded, so the sheet opens fully expanded with no half-open
    // stop.
    val state = rememberModalBottomSheetState(true)
    BottomSheet(state, onDismiss, showBottomSheet) {
        // The height is fixed at 200dp, and the content inside the 24dp padding is centred in both
        // directions.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_200dp)
                .padding(dimen_24dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            ZuluText(
                title,
                color = AppColors.text_heading,
                weightStyle = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                fontSize = dimen_18sp,
                viewLineHeight = dimen_18sp
            )
            // The line height equals the font size of 14sp, so wrapped lines of the message sit
            // tightly together.
            ZuluText(
                msg, modifier = Modifier.padding(top = dimen_8dp),
                color = AppColors.text_subheading,
                weightStyle = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                fontSize = dimen_14sp,
                viewLineHeight = dimen_14sp,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons take weight(1f), so they split the row width equally after the 16dp
                // spacer, and each gets 20dp of top padding below the message.
                BorderButton(Modifier.padding(top = dimen_20dp).weight(1f), true, stringResource(id = R.string.cancel), AppColors.text_heading,cancel)
                Spacer(modifier = Modifier.width(dimen_16dp))
                SolidButton(Modifier.padding(top = dimen_20dp).weight(1f), true, buttonTitle, onClick = confirm)
            }
        }
    }
}

@Preview
@Composable
fun PreviewUnfollow() {
}
