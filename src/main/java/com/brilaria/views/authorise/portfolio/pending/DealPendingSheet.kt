/*
 * Immutable state pairing a sheet's visibility flag with the index of the item it shows.
 */
package com.brilaria.views.authorise.portfolio.pending

/**
 * Defaults leave the sheet hidden, with sheetIndex at -1, below any zero-based index.
 */
data class DealPendingSheet(
    val showSheet: Boolean = false,
    val sheetIndex: Int = -1
)
