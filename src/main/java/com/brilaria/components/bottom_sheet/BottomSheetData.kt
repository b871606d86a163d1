/*
 * Holds one record of trading fields in read-only properties, each with a default, so callers can
 * pass any subset.
 */
package com.brilaria.components.bottom_sheet

/**
 * Strings default to empty and other numbers to null, but swap and pnl are non-null and start at
 * zero.
 */
data class BottomSheetData(
    val symbol: String = "",
    val openDate: String = "",
    val closeDate: String = "",
    val lots: Number? = null,
    val id: Number? = null,
    val openPrice: Number? = null,
    val currentPrice: Number? = null,
    val stopLoss: Number? = null,
    val takeProfit: Number? = null,
    val closePrice: Number? = null,
    val commission: Number? = null,
    val quantity: Int? = null,
    val comments: String = "",
    val swap: Number = 0,
    val side: String = "",
    val pnl: Number = 0,
)
