/*
 * Sheet visibility plus index; the defaults (hidden, -1) are what closing restores.
 */
package com.brilaria.views.authorise.portfolio.holding

data class DealModifySheet(
    val showSheet: Boolean = false,
    val sheetIndex: Int = -1,
)
