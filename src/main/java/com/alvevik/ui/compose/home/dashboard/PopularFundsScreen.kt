/*
 * Lays out a full-screen page with a heading above content drawn by PopularFunds. An outer column
 * fills the screen, paints the app background, pads its sides and lifts its content above the
 * on-screen keyboard through the IME insets. The heading text comes from a string resource. Below
 * a fixed gap, an inner column that scrolls vertically hosts PopularFunds. The navigation
 * controller and both view models are used only to pass on to PopularFunds, together with type 1.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_8dp
import com.brilaria.application.TradeViewModal

@Composable
fun PopularFundsScreen(
    appViewModel: AppViewModel,
    navController: NavController,
    tradeViewModal: TradeViewModal,
) {

    // Only horizontal padding is applied and vertical padding is zero, so the heading's own small
    // top padding is all that separates it from the top edge.
    Column(
        modifier = Modifier
            .background(AppColors.background)
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime)
            .padding(horizontal = dimen_24dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomText(
            stringResource(R.string.popular_funds),
            Modifier.padding(top = dimen_8dp),
            color = AppColors.text_heading,
            textSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(dimen_32dp))
        // Here fillMaxSize takes the space left below the heading, and verticalScroll lets
        // PopularFunds scroll when it is taller than that space. The scroll position is remembered
        // across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PopularFunds(navController, appViewModel, tradeViewModal, type = 1)
        }
    }
}
