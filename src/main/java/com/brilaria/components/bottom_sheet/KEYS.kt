/*
 * Constant string keys for time-range filters and for bulk close or cancel choices. The bulk
 * choices come in all, buy-only, sell-only, profitable and losing variants. Because they are
 * const, their values are inlined into callers at compile time.
 */
package com.brilaria.components.bottom_sheet

object KEYS {
  const val LAST_DAY: String = "last_day"
  const val LAST_FIFTEEN_DAYS: String = "last_fifteen_days"
  const val LAST_MONTH: String = "last_month"
  const val LAST_SIX_MONTHS: String = "last_six_months"
  const val CANCEL_ALL: String = "cancel_all"
  const val CLOSE_ALL: String = "close_all"
  const val CLOSE_ALL_BUY: String = "close_all_buy"
  const val CLOSE_ALL_SELL: String = "close_all_sell"
  const val CLOSE_ALL_PROFITABLE: String = "close_all_profitable"
  const val CLOSE_ALL_LOSING: String = "close_all_losing"
  const val CANCEL_ALL_BUY: String = "cancel_all_buy"
  const val CANCEL_ALL_SELL: String = "cancel_all_sell"
}
