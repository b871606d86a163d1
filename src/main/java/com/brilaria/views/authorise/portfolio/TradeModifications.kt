/*
 * Shows a row under the selected holding with its lot size, its live price and a Modify link, and
 * hosts the modify sheet. The caller owns showModify and selectedIndex. Tapping Modify only sets
 * showModify, and on the next pass this composable emits the sheet. The sheet's dismiss clears
 * showModify and selectedIndex together, so closing the sheet also collapses the selected holding.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import com.brilaria.components.sheets.BottomSheet
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.brilaria.R
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.ModifyBottomSheet
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.Utils

/**
 * The controls under the selected holding: its size in lots, the live price and a Modify action
 * that opens the modify sheet for the trade; closing the sheet also clears the row selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TradeModifications(tradeViewModal: TradeViewModal, selectedIndex: MutableIntState, showModify: MutableState<Boolean>, trade: OrderData, currItem: SocketResponse, currentPrice: Double, lotSize: Double) {
    // The three equal weights give each cell a third of the width, whatever the length of its
    // text.
    Row(Modifier.fillMaxWidth().padding(vertical = dimen_8dp), verticalAlignment = Alignment.CenterVertically) {
        CustomText(text = "${Utils.formatNumber(lotSize, 2)} lots", modifier = Modifier.weight(1f), fontSize = dimen_14sp)
        // currentPrice is interpolated as a raw Double, so it uses Kotlin's default formatting,
        // for example 1.1 rather than 1.10.
        CustomText(text = "${stringResource(R.string.trade_current_price)} $currentPrice", modifier = Modifier.weight(1f), fontSize = dimen_14sp, textAlign = TextAlign.Center)
        // The tap only raises the flag; the check below emits the sheet when the row recomposes.
        CustomText(text = stringResource(R.string.trade_modify), modifier = Modifier.weight(1f).clickable { showModify.value = true },
            fontSize = dimen_14sp, textAlign = TextAlign.End, color = AppColors.text_profit)
    }
    if (showModify.value) {
        // Keyed on currItem, so a new tick object replaces the one-element list handed to the
        // sheet. Recompositions that bring the same tick keep the existing state.
        val messages = remember(currItem) { mutableStateOf(listOf(currItem)) }
        // Both the sheet's own dismissal and ModifyBottomSheet call this. Either path clears
        // showModify and sets selectedIndex to -1, which matches no row.
        val dismiss = { showModify.value = false; selectedIndex.intValue = -1 }
        // A sheet over the list: drawn inside the row, its scrolling column would get no height bound.
        BottomSheet(rememberModalBottomSheetState(skipPartiallyExpanded = true), dismiss) { ModifyBottomSheet(tradeViewModal, trade, messages, dismiss) }
    }
}
