/*
 * Draws a three-column header row inside a lazy list item: name on the left, sell/buy in the
 * middle and change on the right. Each column has weight 1, so the padded width is split into
 * equal thirds, and each label's text alignment places it within its third. Colour, size and font
 * match the last-price header row, so the two headers look alike.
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
 * Declared on LazyItemScope, so it can only be called from lazy list item content, as lambda2
 * does.
 */
@Composable
fun LazyItemScope.MarketHeaderSellBuyRow() {
    // Padding is applied before the weights are measured, so the thirds are taken from the width
    // inside the padding.
    Row(
        modifier = Modifier.padding(horizontal = dimen_24dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // No textAlign is passed here, unlike the other two columns, which set Center and End.
        CustomText(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.trade_name),
            color = AppColors.Factory.text_faded_0d7,
            fontSize = dimen_12sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
        // Centered within the middle third; a 300dp padded row gives each column 100dp, so this
        // label is centered at 150dp.
        CustomText(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.trade_sell_buy),
            color = AppColors.Factory.text_faded_0d7,
            fontSize = dimen_12sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
        // End alignment keeps the change label flush with the row's right padding edge.
        CustomText(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.trade_change),
            color = AppColors.Factory.text_faded_0d7,
            fontSize = dimen_12sp,
            textAlign = TextAlign.End,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
    }
}
