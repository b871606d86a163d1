/*
 * Draws the label of one dropdown entry. In color mode, index 0 uses the buy background color and
 * every other index uses the sell one. Otherwise the text is white.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText

internal class SimpleDropdownMenuItemText(
    private val item: String,
    private val isShowColor: Boolean,
    private val index: Int
) {
    @Composable
    fun RowScope.Content() {
        CustomText(
            text = item,
            color =
                if (isShowColor)
                    if (index == 0) colorResource(R.color.buy_background_dark)
                    else colorResource(R.color.sell_background_dark)
                else AppColors.white
        )
    }
}
