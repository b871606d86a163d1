/*
 * Draws a two-column header row inside a lazy list item: a name label on the left and a last-price
 * and change label on the right. Both labels share one faded colour, 12sp size and regular Inter
 * font, and each takes equal weight, so each gets half of the padded row width.
 */
package com.brilaria.views.authorise.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_24dp

/**
 * Declared on LazyItemScope, so it can only be called from lazy list item content, as lambda1
 * does.
 */
@Composable
fun LazyItemScope.MarketHeaderLastPriceRow() {
    // The horizontal padding is taken first, so the two weighted columns split only the width left
    // inside it.
    Row(
        modifier = Modifier.padding(horizontal = dimen_24dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) comes from the Row's scope; with both texts at weight 1, a 300dp padded row
        // gives each column 150dp.
        CustomText(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.trade_name),
            color = AppColors.Factory.text_faded_0d7,
            fontSize = dimen_12sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
        // TextAlign.End pushes this label to the right edge of its half, so it lines up with the
        // row's right padding.
        CustomText(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.trade_last_price_change),
            color = AppColors.Factory.text_faded_0d7,
            fontSize = dimen_12sp,
            textAlign = TextAlign.End,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
    }
}
