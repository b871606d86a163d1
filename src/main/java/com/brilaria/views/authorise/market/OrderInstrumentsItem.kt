/*
 * Renders one lazy-list row for an instrument name: the name, a subtitle looked up in the
 * instrument response, and a tinted cross icon. The class holds the names, callbacks and shared
 * state, and is invoked per index from a LazyItemScope, reading items[index]. Tapping the row
 * calls onPress with that index. Tapping the cross passes the index, the selected watchlist state,
 * the context and the recalculated items state to crossClick. Each of the two click targets has
 * its own remembered interaction source and shows no ripple.
 */
package com.brilaria.views.authorise.market

import com.brilaria.models.response.WatchlistData
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.ui.theme.dimen_14dp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_48dp

class OrderInstrumentsItem(
    private val items: List<String>,
    private val onPress: (Int) -> Unit, private val crossPainter: Painter, private val instrumentList: InstrumentResponse, private val selectedWatchlist: MutableState<WatchlistData>, private val context: Context, private val itemsRecalculated: MutableState<List<String>>
) {
    /**
     * The index must lie within items, since items[index] throws otherwise; for items [A, B] and
     * index 1, the row shows B.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Remembered so the same interaction source survives recomposition of this item.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // Keyed on onPress and index, so the click lambda is rebuilt only when either changes;
        // with index 3, a tap calls onPress(3).
        val onClick = remember(onPress, index)
        { { onPress(index) } }
        // A null indication removes the ripple from the whole row, which spans the full width.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            Spacer(modifier = Modifier.height(dimen_16dp))
            // A fixed 48dp row height with its children centred vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen_48dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all the width the cross icon leaves, which
                // keeps the icon at the end of the row.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                )
                {
                    CustomText(
                        text = item,
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                    // Exchange of the first instrument with this name, or the name itself if none matches
                    val exchange = instrumentList.data.instruments
                        .filter { it.mn == item }
                        .let { tokens ->
                            if (tokens.isNotEmpty())
                                // When several instruments share the name in mn, only the first in
                                // response order counts; with matches X then Y, X's exchange is
                                // shown. The filter scans the whole instrument list on each
                                // recomposition.
                                tokens[0].exchange
                            else item
                        }
                    // The subheading is drawn smaller and lighter below the name, and repeats the
                    // name when no instrument matched.
                    CustomText(
                        text = exchange,
                        color = AppColors.text_subheading,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )

                }

                // A separate interaction source, so the cross keeps its own press state apart from
                // the row's.
                val crossInteractionSource = remember {
                    MutableInteractionSource()
                }

                // A 14dp icon tinted with the faded icon colour, whose tap hands this row's index
                // and the shared state to crossClick.
                Image(
                    painter = crossPainter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimen_14dp)
                        .clickable(
                            interactionSource = crossInteractionSource,
                            indication = null,
                            onClick =
                            {
                                crossClick(index, selectedWatchlist, context, itemsRecalculated)
                            }
                        ),
                    colorFilter = ColorFilter.tint(AppColors.icons_faded)
                )
            }
        }
        // Placed after the clickable Column rather than inside it, so this 10dp gap does not
        // respond to taps.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
