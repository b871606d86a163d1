package com.brilaria.views.authorise.market

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_18sp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_24sp
import com.brilaria.ui.theme.dimen_2dp

/** Custom view mode bottom sheet */
@Composable
fun ViewModeBottomSheet(
    modal: TradeViewModal,
    navController: NavController,
) {
    // Collected with the lifecycle, so updates are not collected while the screen is below
    // STARTED. The value picks which option row shows the tick: 0, 1 or 2. Any other value shows
    // no tick.
    val viewModeIndex by modal.globalViewModeIndex.collectAsStateWithLifecycle()
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.bottomSheetBackground)
            .padding(horizontal = dimen_24dp)
    ) {
        // Each 24dp spacer sets the vertical gap between the header and the option rows. Keep them
        // equal so the rows stay evenly spaced.
        Spacer(modifier = Modifier.height(dimen_24dp))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.trade_list_mode),
                modifier = Modifier.weight(1f),
                color = AppColors.text_heading,
                fontSize = dimen_24sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
            Row(
                modifier = Modifier
                    .clickable (interactionSource = remember { MutableInteractionSource() }, indication = null){
                        // Runs updateViewMode(false) first, like every option row, then opens
                        // "holdings". The global index is left unchanged. The route must match a
                        // destination in the nav graph, or navigate throws.
                        modal.updateViewMode(false)
                        navController.navigate("holdings")
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    text = stringResource(R.string.trade_find_my_mode),
                    color = AppColors.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
                Spacer(modifier = Modifier.width(dimen_2dp))

                Image(
                    painter = painterResource(id = R.mipmap.info),
                    contentDescription = stringResource(R.string.trade_find_my_mode),
                    colorFilter = ColorFilter.tint(AppColors.icons_default)
                )
            }
        }

        Spacer(modifier = Modifier.height(dimen_24dp))

        Row(
            modifier = Modifier.clickable (interactionSource = remember { MutableInteractionSource() }, indication = null){
                // Each option row sets its own index. These must stay 0, 1 and 2 and match the
                // viewModeIndex checks in the rows below.
                modal.updateViewMode(false)
                // The tick moves only when globalViewModeIndex emits the new value and this screen
                // recomposes.
                modal.updateGlobalViewModeIndex(0)
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            CustomText(
                text = stringResource(R.string.trade_classic),
                modifier = Modifier.weight(1f),
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
            // Only the row whose index equals the collected value shows the tick, so exactly one
            // is marked while the value is 0 to 2.
            if (viewModeIndex == 0) {
                Image(
                    painter = painterResource(id = R.mipmap.tick),
                    contentDescription = stringResource(R.string.trade_content_description),
                    modifier = Modifier.size(dimen_20dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(dimen_24dp))

        Row(
            modifier = Modifier.clickable (interactionSource = remember { MutableInteractionSource() }, indication = null){
                modal.updateViewMode(false)
                modal.updateGlobalViewModeIndex(1)
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            CustomText(
                text = stringResource(R.string.trade_advance),
                modifier = Modifier.weight(1f),
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
            if (viewModeIndex == 1) {
                Image(
                    painter = painterResource(id = R.mipmap.tick),
                    contentDescription = stringResource(R.string.trade_content_description),
                    modifier = Modifier.size(dimen_20dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(dimen_24dp))

        Row(
            modifier = Modifier.clickable (interactionSource = remember { MutableInteractionSource() }, indication = null){
                modal.updateViewMode(false)
                modal.updateGlobalViewModeIndex(2)
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            CustomText(
                text = stringResource(R.string.trade_quick_trading),
                modifier = Modifier.weight(1f),
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
            if (viewModeIndex == 2) {
                Image(
                    painter = painterResource(id = R.mipmap.tick),
                    contentDescription = stringResource(R.string.trade_content_description),
                    modifier = Modifier.size(dimen_20dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(dimen_24dp))
    }
}
