/*
 * Immutable state for a sheet: a visibility flag and an index, defaulting to hidden and -1.
 */
package com.brilaria.views.authorise.portfolio.pending

data class PendingSheet(
    val showSheet: Boolean = false,
    val sheetIndex: Int = -1,
)
