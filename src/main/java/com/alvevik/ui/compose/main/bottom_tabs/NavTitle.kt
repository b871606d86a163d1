/*
 * Title strings for the bottom tabs, kept apart from their route paths.
 */
package com.alvevik.ui.compose.main.bottom_tabs

object NavTitle {
    const val DASHBOARD = "Dashboard"
    const val TRADE = "Market"
    const val POSITIONS = "Positions"
    const val COMMUNITY = "Community"
}
