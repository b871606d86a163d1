/*
 * Draws one row of a lazy filter list for a given index: the string at that index, a checkbox that
 * is filled when the index equals selectedIndex, and a 1dp divider. A tap anywhere on the row
 * sends the index to onTap through a FilterItemTap. The items, callback and selected index are
 * fixed at construction, so the checkbox only changes when a new ItemContent is built with a
 * different selectedIndex.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_50dp

/**
 * Renders one row of the filter list: the item's text, a checkbox showing
 * whether it is the selected index, and a divider below.
 */
internal class ItemContent(
    private val items: List<Any>,
    private val onTap: (Int) -> Unit,
    private val selectedIndex: Int
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the entry is not a String, and an index outside 0
        // until items.size throws before any drawing happens.
        val item = items[index] as String
        // Remembered so the same interaction source survives recomposition; with indication set to
        // null below, a tap shows no visual feedback.
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on onTap and index, so the same FilterItemTap is reused across recompositions
        // until either one changes.
        val onTapCapture = remember(onTap, index) { FilterItemTap(onTap, index) }

        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onTapCapture,
                )
                .height(dimen_50dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) gives the text all the width left after the fixed 20dp checkbox, which
            // pushes the checkbox to the row's end.
            CustomText(
                text = item,
                modifier = Modifier.weight(1f),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(com.brilaria.R.font.inter_medium))
            )

            // For example, with selectedIndex 2, row 2 shows the filled checkbox untinted, while
            // every other row shows the empty checkbox tinted with border_default.
            Image(
                painter = painterResource(
                    if (selectedIndex == index) com.brilaria.R.mipmap.filled_checkbox
                    else com.brilaria.R.mipmap.empty_checkbox
                ),
                contentDescription = "",
                modifier = Modifier.size(dimen_20dp),
                colorFilter = if (selectedIndex == index) null else ColorFilter.tint(
                    AppColors.Factory.border_default
                )
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_1dp)
                .background(AppColors.Factory.border_faded)
        )
    }
}
