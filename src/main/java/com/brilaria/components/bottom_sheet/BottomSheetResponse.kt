/*
 * Keeps the current BottomSheetData in Compose state, so composables that read sheetData recompose
 * when it is replaced.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.runtime.mutableStateOf

object BottomSheetResponse {
	private val _bottomSheetData = mutableStateOf(BottomSheetData())

	var sheetData: BottomSheetData
		set(value) {
			_bottomSheetData.value = value
		}
		get() {
			return _bottomSheetData.value
		}
}
