/*
 * Builds the trending stocks screen as a fixed heading above a scrollable area that holds the
 * TrendingStocks list. None of the three arguments is used here directly. All three are passed
 * unchanged to TrendingStocks, together with type 1. Only the inner column scrolls, so the heading
 * and the gap below it stay put.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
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
fun TrendingStocksScreen(
    appViewModel: AppViewModel,
    navController: NavController,
    tradeViewModal: TradeViewModal
) {

    // The background is applied before the padding modifiers, so its colour covers the whole area,
    // including the 24dp side margins and the keyboard inset. The ime inset adds bottom padding
    // equal to the keyboard height while the keyboard is shown, which keeps the content above it.
    Column(
        modifier = Modifier
            .background(color = AppColors.Factory.background)
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime)
            .padding(
                horizontal = dimen_24dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The heading text comes from string resources, so it follows the device locale. Its font
        // is loaded from the bundled semibold font resource.
        CustomText(
            text = stringResource(id = R.string.trending_stocks),
            modifier = Modifier.padding(top = dimen_8dp),
            color = AppColors.Factory.text_heading,
            fontSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(
                Font(R.font.inter_semibold)
            ),
            textAlign = TextAlign.Center,
        )
        Spacer(

            modifier = Modifier.height(
                dimen_32dp
            )
        )
        // fillMaxSize comes before verticalScroll, so the viewport is limited to the height left
        // under the heading and spacer, while the content inside can grow taller and scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Type is fixed at 1, and this screen offers no way to pass another value.
            TrendingStocks(
                navController = navController,
                appViewModel = appViewModel,
                tradeViewModal = tradeViewModal,
                type = 1
            )
        }
    }
}
