/*
 * Holds one currency's trading statistics as immutable values: win counts and percentages, traded
 * amount extremes and averages, pips, and buy and sell totals.
 */
package com.melvobex.models.response.zulu_response

/**
 * Every property is non-nullable, so an instance can only be built when each field has a value.
 */
data class CurrencyStat(
    val avgCurrencyTradedAmount: Double,
    val currencyId: Int,
    val currencyName: String,
    val currencyWinCount: Int,
    val currencyWinInMoneyCount: Int,
    val currencyWinInMoneyPercent: Double,
    val currencyWinPercent: Double,
    val instrumentDisplayCategoryId: Int,
    val maxCurrencyTradedAmount: Double,
    val minCurrencyTradedAmount: Double,
    val minCurrencyTradedMoney: Double,
    val pips: Double,
    val totalCurrencyBuyAmount: Double,
    val totalCurrencyBuyCount: Int,
    val totalCurrencyCount: Int,
    val totalCurrencySellAmount: Double,
    val totalCurrencySellCount: Int
)
