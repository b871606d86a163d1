/*
 * The tabs are nested in NavItem but extend Item, so they are not NavItem subtypes.
 */
package com.alvevik.ui.compose.main.bottom_tabs

import com.alvevik.R

sealed class NavItem {
    object Dashboard : Item("dashboard", NavTitle.DASHBOARD, R.mipmap.dashboard)
    /**
     * The route "Market" matches the title text; other tabs use separate route strings.
     */
    object Trade : Item("Market", NavTitle.TRADE, R.mipmap.market)
    object Positions : Item("deal_portfolio", NavTitle.POSITIONS, R.mipmap.portfolio)
    object Community : Item("social_d", NavTitle.COMMUNITY, R.mipmap.community)
}
