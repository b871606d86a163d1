/*
 * Holds one immutable set of per-currency trade figures: an Int id and a name, buy, sell and total
 * counts as Int, and amounts, percentages and pips as Double, with generated equality and copy.
 */
package com.brilaria.models.response.zulu_response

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
