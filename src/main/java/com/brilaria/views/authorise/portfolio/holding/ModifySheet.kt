package com.brilaria.views.authorise.portfolio.holding

/**
 * Same shape as DealModifySheet, defaulting to hidden with sheetIndex -1.
 */
data class ModifySheet(
    val showSheet: Boolean = false,
    val sheetIndex: Int = -1
)
