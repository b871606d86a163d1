/*
 * Draws the watchlist pill that leads the market chip row, showing the name of the watchlist
 * returned by Utils.getSelectedWatchList. It shares selectedType with the type chips. An empty
 * string marks the pill as active, and any other value moves the highlight to the matching chip.
 * Tapping the pill runs a MarketTypeToggle built from selectedType and showMarketBottomSheet.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.WatchlistData
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_70dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.Utils

/**
 * Composable item lambda for a single lazy-list slot; it takes no index.
 */
class MarketWatchlistSelectorItem(
    private val selectedWatchlist: MutableState<WatchlistData>,
    private val context: Context,
    private val selectedType: MutableState<String>,
    private val showMarketBottomSheet: MutableState<Boolean>

) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

        // Runs on every composition of this item and overwrites the shared selectedWatchlist, so
        // the name drawn below is the one this lookup returned, not a value stored earlier by the
        // caller.
        selectedWatchlist.value = Utils.getSelectedWatchList(context)
        val interactionSource = remember { MutableInteractionSource() }
        // Because it is remembered without keys, the handler is built once for the item's lifetime
        // and keeps the state objects passed at that first composition.
        val onClick = remember {
            MarketTypeToggle(
                selectedType = selectedType,
                showMarketBottomSheet = showMarketBottomSheet
            )
        }

        // Clickable comes first in the chain, so the tap area covers the full pill including its
        // padding; indication is null, so no ripple is drawn.
        Row(
            Modifier
                .clickable(
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = onClick
                )
                .widthIn(min = dimen_70dp)
                .height(dimen_40dp)
                .background(
                    color = if (selectedType.value.isEmpty()) {
                        // Example: a selectedType of "" gives tab_active here and
                        // text_primary_button for the label; "Gold" gives tab_background and
                        // text_heading.
                        AppColors.tab_active
                    } else {
                        AppColors.tab_background
                    }, shape = RoundedCornerShape(dimen_20dp)
                )
                .padding(horizontal = dimen_8dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading selectedWatchlist.value here means a later change to that state redraws the
            // label.
            CustomText(
                text = selectedWatchlist.value.name,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                color = if (selectedType.value.isEmpty()) {
                    AppColors.text_primary_button
                } else {
                    AppColors.text_heading
                },

                )

            // Leaves a 2dp gap between the watchlist name and the arrow icon.
            Spacer(Modifier.width(dimen_2dp))

            // The arrow is tinted text_primary_button in both states, unlike the label, whose
            // colour switches with selectedType.
            Image(
                painter = painterResource(id = R.mipmap.down_arrow),
                contentDescription = stringResource(R.string.trade_content_description),
                modifier = Modifier.size(dimen_16dp),
                colorFilter = ColorFilter.tint(AppColors.text_primary_button)
            )
        }

    }

}
