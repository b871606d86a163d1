/*
 * Draws a type label as heading-coloured text in the inter_medium font at weight 500 and 16sp. It
 * is used as header content inside StickyHeaderLambda.
 */
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_16sp

class DealingHistoryTypeLambda(private val type: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The font family is built again on every recomposition because it is not wrapped in
        // remember.
        val family = FontFamily(
            Font(R.font.inter_medium)
        )
        // The two padding values are 12dp horizontal and 8dp vertical. The arguments are
        // positional, so their order must match CustomText's parameters.
        CustomText(
            type,
            Modifier.padding(12.dp, 8.dp),
            AppColors.text_heading,
            dimen_16sp,
            FontWeight.W500,
            family
        )
    }
}
