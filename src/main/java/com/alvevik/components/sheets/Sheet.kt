/*
 * Pairs a sheet visibility flag with an index, defaulting to hidden and -1.
 */
package com.alvevik.components.sheets

data class Sheet(
    val showSheet: Boolean = false,
    val sheetIndex: Int = -1,
)
