/*
 * Holds whether a sheet is shown and its index, defaulting to hidden and -1.
 */
package com.brilaria.components.sheets

data class Sheet(val showSheet: Boolean = false, val sheetIndex: Int = -1)
