/*
 * Holds two lazy-list item lambdas, each rendering one market header row, ready to pass as item
 * content.
 */
package com.brilaria.views.authorise.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val lambda1: @Composable LazyItemScope.() -> Unit = { MarketHeaderLastPriceRow() }

internal val lambda2: @Composable LazyItemScope.() -> Unit = { MarketHeaderSellBuyRow() }
