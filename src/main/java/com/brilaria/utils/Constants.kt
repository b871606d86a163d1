/*
 * Holds shared constants on one companion object: storage keys, order sides, field labels, trading
 * platform and social names, theme names and single-letter change codes. All of them are
 * compile-time constants except one mutable flag, isChartScreen.
 */
package com.brilaria.utils

class Constants {
    companion object Factory {
        const val VIDEO = "video"
        const val APP_ZULU = "Zulu"
        const val CONFIG_RESPONSE = "CONFIG_RESPONSE"
        const val ACT = "ACT"
        const val APP_NAME = "TradeApp"
        const val AVATAR = "https://tradeapp.example/avatars/original/missing.png"
        const val BROKER_DETAILS = "brokerDetails"
        const val BUY = "Buy"
        const val COPIER_RESPONSE = "copierResponse"
        const val CREATE_ORDER = "CREATE_ORDR"
        const val DAILY_PNL = "DailyPnl"
        /**
         * DELETE, INSERT and UPDATE are single-letter codes, so any code that matches on them
         * depends on these exact values and their case.
         */
        const val DELETE = "D"
        const val DISCORD = "Discord"
        const val EMPTY = ""
        const val FILTER = "filter"
        const val INDICIES = "INDICIES"
        const val INSERT = "I"
        const val LEADER_RESPONSE = "leaderResponse"
        const val LOGIN_INFO = "loginInfo"
        const val LOGIN_INFO_TRADE = "loginInfoTrade"
        const val LOGIN_RESPONSE = "loginResponse"
        const val MT4 = "MT4"
        const val MT5 = "MT5"
        const val ORDER_DETAIL_WEB = "https://tradeapp.example/en-IN/"
        const val PRICE = "Price"
        const val QUANTITY = "Quantity"
        const val SELECTED_ACCOUNT_DETAILS = "selected_account_details"
        const val SELL = "Sell"
        const val SHARES = "SHARES"
        const val STOP_LOSS = "StopLoss"
        const val TAKE_PROFIT = "TakeProfit"
        const val TELEGRAM = "Telegram"
        const val THEME = "theme"
        const val THEME_DARK = "dark"
        const val THEME_LIGHT = "light"
        const val THEME_SYSTEM = "system"
        const val UPDATE = "U"

        /**
         * This var is not a const, so one value is shared across the whole process by every reader
         * and writer, with no synchronization.
         */
        var isChartScreen = false
    }
}
