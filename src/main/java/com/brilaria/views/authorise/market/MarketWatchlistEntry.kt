/*
 * Draws one selectable chip per favourite market type, and adds those chips to a lazy list after a
 * watchlist pill. The chips and the pill share the selectedType state. A chip whose text equals
 * that value is drawn as active, and tapping a chip writes its text into the state. Because the
 * state is read during composition, a tap recomposes the chips so that only the matching ones stay
 * highlighted.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.WatchlistData
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_70dp
import com.brilaria.ui.theme.dimen_8dp

/**
 * Composable item lambda for the chip at a given index; items must be the same list whose size was
 * used to create the lazy items.
 */
class MarketWatchlistEntry(
    private val items: List<String>,
    private val selectedType: MutableState<String>,
    private val selectedWatchlist: MutableState<WatchlistData>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // Despite its name, this holds the type string, not a number; an index outside items
        // throws IndexOutOfBoundsException.
        val itemIndex = items[index]

        // Matching is plain string equality, so if favList holds "Gold" twice and "Gold" is
        // selected, both chips are highlighted.
        val modifier = Modifier
            .widthIn(min = dimen_70dp)
            .height(dimen_40dp)
            .background(
                color = if (itemIndex == selectedType.value) {
                    AppColors.tab_active
                } else {
                    AppColors.tab_background
                },
                shape = RoundedCornerShape(dimen_20dp)
            )
        val interactionSource = remember { MutableInteractionSource() }
        // Taps show no ripple because indication is null, and the padding comes after clickable,
        // so the whole pill is the tap area.
        Row(
            modifier
                .clickable(
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = {
                        selectedType.value = itemIndex
                    }
                )
                .padding(horizontal = dimen_8dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            CustomText(
                text = itemIndex,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                color = if (itemIndex == selectedType.value) {
                    // The text colour uses the same equality test as the background, so the text
                    // and the fill change together.
                    AppColors.text_primary_button
                } else {
                    AppColors.text_heading
                },
            )

        }

    }

}

/**
 * The watchlist pill, then one chip per type in favList.
 */
internal fun LazyListScope.chipItems(selectedWatchlist: MutableState<WatchlistData>, context: Context, selectedType: MutableState<String>, showMarketBottomSheet: MutableState<Boolean>, favList: List<String>) {
    // The pill takes the first slot, so the chip positions start at one in this list.
    item { MarketWatchlistSelectorItem(selectedWatchlist, context, selectedType, showMarketBottomSheet)(this) }
    // Adds one item per favourite; favList is passed whole, and each entry picks its own element
    // by index.
    items(favList.size) { MarketWatchlistEntry(favList, selectedType, selectedWatchlist)(this, it) }
}
