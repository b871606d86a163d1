package com.brilaria.utils

import android.content.Context
import com.brilaria.R
import com.brilaria.models.response.OrderData
import com.brilaria.models.response.PendingOrderData

class Utils {

    // Order-closing and pending-cancel checks, colour lookups for profit and loss,
    // and time zone formatting.
    companion object Factory {
        /**
         * Returns true only when the selected orders give a non-null P&L sum. The sign and size of
         * the sum are never checked, so a total of -3.0 still counts.
         */
        fun checkCurrentPnlValue(
            closeType: String,
            orderData: List<OrderData>?,
        ): Boolean {
            // reduce throws on an empty list, for example when no order matches the filter. The
            // catch turns that into false.
            try {
                when (closeType) {
                    "close_all" -> {
                        // Sums the P&L values; once the running total is null it stays null.
                        val amountToClose =
                            orderData?.map {
                                // The first order's pnl seeds the accumulator. With [null, 5.0]
                                // the result is null and the method returns false. With [5.0,
                                // null, -2.0] the null is skipped and the sum is 3.0.
                                it.pnl
                            }?.reduce { acc, d ->
                                if (d != null && acc != null) {
                                    acc + d
                                } else {
                                    acc
                                }
                            }
                        return amountToClose != null
                    }

                    "close_all_buy" -> {
                        val amountToClose =
                            orderData
                                ?.filter {
                                    // Only orders with side 1 are counted here. Orders whose side
                                    // is null are left out.
                                    it.side != null && it.side!! == 1
                                }?.map {
                                    it.pnl
                                }?.reduce { acc, d ->
                                    if (d != null && acc != null) {
                                        acc + d
                                    } else {
                                        acc
                                    }
                                }
                        return amountToClose != null
                    }

                    "close_all_sell" -> {
                        val amountToClose =
                            orderData
                                ?.filter {
                                    // Only orders with side 0 are counted here.
                                    it.side != null && it.side!! == 0
                                }?.map {
                                    it.pnl
                                }?.reduce { acc, d ->
                                    if (d != null && acc != null) {
                                        acc + d
                                    } else {
                                        acc
                                    }
                                }
                        return amountToClose != null
                    }

                    "close_all_losing" -> {
                        val amountToClose =
                            orderData?.filter {
                                // Orders with a null pnl are filtered out, so reduce only sees
                                // non-null values. If the list is non-empty, the sum is non-null.
                                it.pnl?.let { it1 -> it1 < 0.0 } == true
                            }?.map {
                                it.pnl
                            }?.reduce { acc, d ->
                                if (d != null && acc != null) {
                                    acc + d
                                } else {
                                    acc
                                }
                            }
                        return amountToClose != null
                    }

                    "close_all_profitable" -> {
                        val amountToClose =
                            orderData?.filter {
                                it.pnl?.let { it1 -> it1 > 0.0 } == true
                            }?.map {
                                it.pnl
                            }?.reduce { acc, d ->
                                if (d != null && acc != null) {
                                    acc + d
                                } else {
                                    acc
                                }
                            }
                        return amountToClose != null
                    }

                    else -> {
                        return false
                    }
                }
            } catch (ex: Exception) {
                return false
            }
        }

        /**
         * Picks the buy colour only for a strictly positive P&L sum. A zero, negative or null sum,
         * an unknown closeType, or any exception gives the sell colour.
         */
        fun getCurrentColorVal(
            closeType: String = "",
            orderData: List<OrderData>? = null,
        ): Int {
            // An empty list, including one emptied by a filter, makes reduce throw. The catch
            // below then returns the sell colour.
            try {
                when (closeType) {
                    "close_all" -> {
                        val amountToClose =
                            orderData
                                ?.map {
                                    it.pnl
                                }?.reduce { acc, d ->
                                    if (d != null && acc != null) {
                                        acc + d
                                    } else {
                                        acc
                                    }
                                } ?: 0.0
                        // A null list or a null running sum becomes 0.0 here. That is not above
                        // zero, so it maps to the sell colour.
                        return if (amountToClose > 0.0) {
                            R.color.buy_background_dark
                        } else {
                            R.color.sell_background_dark
                        }
                    }

                    "close_all_buy" -> {
                        val amountToClose =
                            orderData
                                ?.filter {
                                    it.side != null && it.side!! == 1
                                }?.map {
                                    it.pnl
                                }?.reduce { acc, d ->
                                    if (d != null && acc != null) {
                                        acc + d
                                    } else {
                                        acc
                                    }
                                } ?: 0.0
                        return if (amountToClose > 0.0) {
                            R.color.buy_background_dark
                        } else {
                            R.color.sell_background_dark
                        }
                    }

                    "close_all_sell" -> {
                        val amountToClose =
                            orderData
                                ?.filter {
                                    it.side != null && it.side!! == 0
                                }?.map {
                                    it.pnl
                                }?.reduce { acc, d ->
                                    if (d != null && acc != null) {
                                        acc + d
                                    } else {
                                        acc
                                    }
                                } ?: 0.0
                        return if (amountToClose > 0.0) {
                            R.color.buy_background_dark
                        } else {
                            R.color.sell_background_dark
                        }
                    }

                    "close_all_losing" -> {
                        val amountToClose =
                            orderData?.filter {
                                // Unlike the other branches, this one uses !!, so a null pnl
                                // throws here. The catch turns that into the sell colour.
                                it.pnl!! < 0.0
                            }?.map {
                                it.pnl
                            }?.reduce { acc, d ->
                                if (d != null && acc != null) {
                                    acc + d
                                } else {
                                    acc
                                }
                            } ?: 0.0
                        return if (amountToClose > 0.0) {
                            R.color.buy_background_dark
                        } else {
                            R.color.sell_background_dark
                        }
                    }

                    "close_all_profitable" -> {
                        val amountToClose =
                            orderData?.filter {
                                // Null pnl values are dropped first, so the sum here is null only
                                // when orderData itself is null.
                                it.pnl?.let { it1 -> it1 > 0.0 } == true
                            }?.map {
                                it.pnl
                            }?.reduce { acc, d ->
                                if (d != null && acc != null) {
                                    acc + d
                                } else {
                                    acc
                                }
                            } ?: 0.0
                        return if (amountToClose > 0.0) {
                            R.color.buy_background_dark
                        } else {
                            R.color.sell_background_dark
                        }
                    }

                    else -> {
                        return R.color.sell_background_dark
                    }
                }
            } catch (ex: Exception) {
                return R.color.sell_background_dark
            }
        }

        /**
         * True when at least one pending order matches cancelType. A null list, no match, or an
         * unknown cancelType gives false.
         */
        fun checkPendingBuySell(
            cancelType: String = "",
            pendingOrdersList: List<PendingOrderData>? = null,
        ): Boolean {
            when (cancelType) {
                "cancel_all_buy" -> {
                    return pendingOrdersList
                        ?.filter {
                            // Orders with side 1 count for "cancel_all_buy". An order with a null
                            // side matches neither buy nor sell.
                            it.side == 1
                        }?.isNotEmpty() == true
                }

                "cancel_all_sell" -> {
                    return pendingOrdersList
                        ?.filter {
                            it.side == 0
                        }?.isNotEmpty() == true
                }

                "cancel_all" -> {
                    // Any pending order counts here, whatever its side.
                    return pendingOrdersList?.isNotEmpty() == true
                }

                else -> {
                    return false
                }
            }
        }

        /**
         * A saved time zone value of 0 selects convertEstToLocal. Any other value selects
         * getDateFormat, with the same arguments.
         */
        fun getTimeZoneFormattedVal(
            context: Context,
            dateTimeString: String,
            format: String,
        ): String =
            if (getSavedTimeZone(context) == 0) {
                convertEstToLocal(dateTimeString, format)
            } else {
                getDateFormat(dateTimeString, format)
            }

        /**
         * Builds an English ordinal, for example 1 -> "1st", 22 -> "22nd", 13 -> "13th", 31 ->
         * "31st".
         */
        private fun getDayWithSuffix(day: Int): String =
            when {
                // This check must come before the last-digit rules. Otherwise 11, 12 and 13 would
                // come out as "11st", "12nd" and "13rd".
                day in 11..13 -> "${day}th"
                day % 10 == 1 -> "${day}st"
                day % 10 == 2 -> "${day}nd"
                day % 10 == 3 -> "${day}rd"
                else -> "${day}th"
            }
    }
}
