/*
 * Draws one rounded chip of the portfolio filter row. The chip highlights itself by comparing the
 * shared selectedTabIndex with its own currentItemIndex. A tap only calls onClick, so the caller
 * has to update selectedTabIndex for the highlight to move.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_70dp
import com.brilaria.ui.theme.dimen_8dp

/** One tab chip of the portfolio filter row; the chip at selectedTabIndex is highlighted. */
@Composable
fun FilterPositions(selectedTabIndex: MutableIntState, currentItemIndex: Int, text: String?, onClick: () -> Unit) {
    // Reading intValue during composition subscribes every chip to the shared index, so a change
    // made from any chip recolours all of them on the next pass.
    val selected = selectedTabIndex.intValue == currentItemIndex
    // Modifier order matters here. The first padding is the gap to the next chip and lies outside
    // the fill and the touch area. The last padding is inside the rounded background. A null text
    // draws an empty chip that is still at least dimen_70dp wide.
    CustomText(
        text = text.orEmpty(),
        modifier = Modifier.padding(end = dimen_8dp).widthIn(min = dimen_70dp).height(dimen_40dp)
            .background(if (selected) AppColors.tab_active else AppColors.tab_background, RoundedCornerShape(dimen_20dp))
            .clickable(onClick = onClick).padding(horizontal = dimen_8dp, vertical = dimen_8dp),
        fontSize = dimen_14sp, textAlign = TextAlign.Center,
        color = if (selected) AppColors.text_primary_button else AppColors.text_heading
    )
}
