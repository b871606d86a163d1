/*
 * Hands the modify screen's state unchanged to handleSave. That state is the quantity, stop-loss
 * and take-profit text fields and their on/off switches, plus the socket response, view model,
 * context and navigation controller.
 */
package com.brilaria.views.authorise.modify

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.BottomSheetData
import com.brilaria.socket.SocketResponse

private suspend fun saveModifyAction(
    selectedItem: BottomSheetData,
    takeProfit: MutableState<String>,
    tradeViewModal: TradeViewModal,
    context: Context,
    response: SocketResponse,
    quantity: MutableState<String>,
    stopLoss: MutableState<String>,
    navController: NavController,
    isStopLossOn: MutableState<Boolean>,
    isTakeProfitOn: MutableState<Boolean>
) {
     // The arguments are positional, so a swap of quantity, stopLoss or takeProfit, all
     // MutableState<String>, would still compile.
     handleSave(
        selectedItem,
        takeProfit,
        tradeViewModal,
        context,
        response,
        quantity,
        stopLoss,
        navController,
        isStopLossOn,
        isTakeProfitOn
    )
}
