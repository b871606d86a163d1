/*
 * Shows a confirmation page once a price alert has been created, built from the alert stored in
 * the shared trade singleton instead of from arguments. A weighted middle column centres a success
 * icon, a heading and a summary line, and a fixed-height footer holds the acknowledgement button.
 * Tapping that button pops the navigation back stack to the alert list.
 */
package com.brilaria.views.authorise.market.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_100dp
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_136dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_18sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_28sp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_60dp
import com.brilaria.ui.theme.dimen_8dp

@Composable
fun AlertCreatedScreen(
    modal: TradeViewModal,
    navController: NavController
) {
    // The alert is read from singleton state each time this recomposes, so it must be filled in
    // before navigating here. Otherwise the summary shows whatever values the singleton last held.
    val alertData = TradeSingleton.instance.dataHelper.alertData
    // Symbol and price are interpolated in their default string form. For example, symbol ABC with
    // price 12.5 gives "Alert is created of ABC for Buy Price 12.5".
    val message = "Alert is created of ${alertData.symbol} for Buy Price ${alertData.price}"
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The weight of 1f makes this column take all height left over by the 100dp footer. Centre
        // arrangement then places the icon and texts midway in that space rather than at the top
        // of the screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimen_24dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.mipmap.icon_success),
                contentDescription = "success",
                modifier = Modifier.size(dimen_136dp)
            )
            // The 60dp top padding separates the heading from the 136dp icon above it.
            CustomText(
                text = stringResource(R.string.trade_alert_created),
                modifier = Modifier.padding(top = dimen_60dp),
                textColor = AppColors.text_heading,
                textSize = dimen_28sp,
                fontWeight = FontWeight.W700,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                textAlign = TextAlign.Center
            )
            CustomText(
                text = message,
                modifier = Modifier.padding(top = dimen_8dp),
                textColor = AppColors.text_subheading,
                textSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            )
        }
        // The footer has a fixed 100dp height with the 56dp button centred inside it, which leaves
        // 22dp above and below the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_100dp)
                .padding(horizontal = dimen_24dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen_56dp)
                    .background(
                        color = AppColors.button_primary_button,
                        shape = RoundedCornerShape(dimen_12dp)
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The click handler is attached to the label text, with a remembered interaction
                // source so the same source survives recomposition. A null indication means no
                // ripple or press highlight is drawn.
                CustomText(
                    text = stringResource(R.string.trade_okay_got_it),
                    textColor = AppColors.text_primary_button,
                    textSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // With inclusive false, every destination above the one whose route is
                        // "Alerts" is removed, leaving the alert list on top. If no such route is
                        // on the back stack, the call pops nothing and returns false.
                        navController.popBackStack(
                            route = "Alerts",
                            inclusive = false,
                        )
                    }
                )
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewAlertCreated() {
    // The preview reads the same singleton alert data, so its summary line reflects whatever that
    // object holds at preview time.
    AlertCreatedScreen(
        modal = hiltViewModel(),
        navController = rememberNavController(),
    )
}
