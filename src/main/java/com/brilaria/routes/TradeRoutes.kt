/*
 * Defines the navigation route names as string constants, so screens and navigation calls share
 * one spelling for each destination; the values mix casing styles and must match exactly wherever
 * a route is registered or navigated to.
 */
package com.brilaria.routes

object TradeRoutes {

    const val PORTFOLIO_ROUTE = "portfolio"
    const val CHARTS_ROUTE = "Charts"
    const val ALERTS_ROUTE = "Alerts"
    const val INFO_ROUTE = "Info"
    const val DEAL_PORTFOLIO_ROUTE = "deal_portfolio"

    const val INSTRUMENT_ROUTE = "InstrumentsScreen"
    const val OPERATION_SCREEN = "OperationScreen"
    const val ADD_ACCOUNT = "AddAccounts"
    const val FULL_CHARTS = "full_charts"
    const val ADD_EMAIL = "AddEmail"
    const val OPERATION_SUCCESS = "OperationSuccess"
    /**
     * INFO_VIEW_MODE and HOLDINGS hold the same string "holdings", so any comparison against one
     * of them also matches the other.
     */
    const val INFO_VIEW_MODE = "holdings"
    const val HOLDINGS = "holdings"
    const val PENDING = "pending"
    const val HISTORY = "history"
    const val ORDER_UPDATE = "order_update"
    const val LIST_MODE_INFO = "ListModeInfo"
    const val TRANSACTION = "Transaction"
    const val MANAGE_COLUMN_ROUTE = "ManageColumn"
    const val SUCCESS_SCREEN = "success_screen"
    const val EDIT_WATCHLIST_SCREEN = "edit_watchlist_screen"


    const val FILTER = "Filter"

    const val MARKET_ROUTE = "Market"

    const val CREATE_ALERT_SCREEN = "create_alert_screen"
    const val MARKET_ALERT_SCREEN = "market_alert_screen"
    const val ALERT_CREATED_SCREEN = "alert_created_screen"
    const val INTERNAL_TRANSFER_SCREEN = "internal_transfer_screen"

}
