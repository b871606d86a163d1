package com.alvevik.ui.compose.home.settings

/** Routes of the main graph (MainScaffoldNavGraph) opened from the settings menu. */
enum class NavRoute(val route: String) {
    PERSONAL_DETAIL("personalDetails"),
    CHANGE_PASSWORD("changePassword"),
    MANAGE_2FA("twoFaEnd"),
    SETUP_2FA("twoFaStrat"),
    TRADE_SETTINGS("tradeSettings")
}
