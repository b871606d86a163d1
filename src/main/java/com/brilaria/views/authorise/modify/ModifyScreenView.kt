/*
 * Edits an open trade held in TradeSingleton.instance.selectedItem. Form fields and switches are
 * seeded from that trade. A socket listener, registered while the screen is composed, keeps the
 * latest tick for the trade's symbol in response, so the header prices and the price sent on save
 * stay live. Save, cancel and reset buttons drive handleSave and handleCancelOrder. These
 * serialise request objects with Gson, send them through TradeUtils.sendMessage, turn the order
 * loader on and pop the back stack.
 */
package com.brilaria.views.authorise.modify

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.BottomSheetData
import com.brilaria.components.text.CustomText
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.socketEventEmitter
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.utils.TradeUtils
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * Modify an open trade (TradeSingleton.selectedItem): its quantity, take profit and stop loss,
 * each level sent only while its switch is on; the trade can also be cancelled, or the fields
 * reverted to the trade's values.
 */
@Composable
fun ModifyScreen(modal: TradeViewModal, navController: NavController) {
    // The states below are remembered without keys, so they keep the values this item had at first
    // composition.
    val selectedItem = TradeSingleton.instance.selectedItem
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds only the symbol until a tick for that symbol arrives.
    val response = remember { mutableStateOf(SocketResponse(symbol = selectedItem.symbol)) }
    val quantity = remember { mutableStateOf(selectedItem.quantity?.toString().orEmpty()) }
    val takeProfit = remember { mutableStateOf(selectedItem.takeProfit?.toString().orEmpty()) }
    val stopLoss = remember { mutableStateOf(selectedItem.stopLoss?.toString().orEmpty()) }
    // Each switch starts on only when the trade already has that level.
    val isTakeProfitOn = remember { mutableStateOf(selectedItem.takeProfit != null) }
    val isStopLossOn = remember { mutableStateOf(selectedItem.stopLoss != null) }
    // Remembered, so the same function instance is given to both addListener and removeListener.
    val socketEventListener: (MutableList<SocketResponse>) -> Unit = remember {
        { list -> list.firstOrNull { it.symbol == selectedItem.symbol }?.let { response.value = it } }
    }
    // Registers once on entry and unregisters when the screen leaves composition.
    DisposableEffect(Unit) {
        socketEventEmitter.addListener(socketEventListener)
        onDispose { socketEventEmitter.removeListener(socketEventListener) }
    }
    Column(Modifier.fillMaxSize().padding(dimen_24dp), verticalArrangement = Arrangement.spacedBy(dimen_16dp)) {
        CustomText(text = "${selectedItem.symbol}  ${response.value.buy} / ${response.value.ask}")
        OutlinedTextField(quantity.value, { quantity.value = it }, Modifier.fillMaxWidth(), label = { CustomText(stringResource(R.string.trade_quantity)) })
        LevelField(stringResource(R.string.trade_take_profit), takeProfit, isTakeProfitOn)
        LevelField(stringResource(R.string.trade_stop_loss), stopLoss, isStopLossOn)
        // The save handler receives the quote held at click time.
        Button({ scope.launch { handleSave(selectedItem, takeProfit, modal, context, response.value, quantity, stopLoss, navController, isStopLossOn, isTakeProfitOn) } }, Modifier.fillMaxWidth()) {
            CustomText(stringResource(R.string.trade_save))
        }
        Button({ scope.launch { handleCancelOrder(modal, selectedItem, navController) } }, Modifier.fillMaxWidth(), content = `ComposableSingletons$ModifyScreenKt`.lambda_1)
        // Reset restores the three text fields but leaves both switches as they are.
        Button({
            quantity.value = selectedItem.quantity?.toString().orEmpty()
            takeProfit.value = selectedItem.takeProfit?.toString().orEmpty()
            stopLoss.value = selectedItem.stopLoss?.toString().orEmpty()
        }, Modifier.fillMaxWidth(), content = `ComposableSingletons$ModifyScreenKt`.lambda_2)
    }
}

@Composable
private fun LevelField(label: String, value: MutableState<String>, isOn: MutableState<Boolean>) =
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The field is disabled while its switch is off; its text is kept.
        OutlinedTextField(value.value, { value.value = it }, Modifier.weight(1f), enabled = isOn.value, label = { CustomText(label) })
        Switch(isOn.value, { isOn.value = it })
    }

/**
 * Sends the changes of the trade: a quantity other than the trade's as modifyOrder at the live
 * price, then the take profit as placeLimit and the stop loss as placeStop where switched on;
 * shows the order loader and leaves the screen.
 */
internal fun handleSave(
    selectedItem: BottomSheetData, takeProfit: MutableState<String>, tradeViewModal: TradeViewModal, context: Context,
    response: SocketResponse, quantity: MutableState<String>, stopLoss: MutableState<String>, navController: NavController,
    isStopLossOn: MutableState<Boolean>, isTakeProfitOn: MutableState<Boolean>
) {
    // A missing id makes tradeId null, and that null goes into every request below.
    val tradeId = selectedItem.id?.toInt()
    val quantityValue = quantity.value.toDoubleOrNull()
    // Example: with a trade quantity of 1000, "1500" sends a modify, while "1000" or "1000.0"
    // compare equal and are skipped. Text that does not parse gives null and is skipped.
    if (quantityValue != null && quantityValue != selectedItem.quantity?.toDouble()) {
        // A side equal to "Buy" uses the live buy price and every other side uses the ask; a
        // non-numeric price becomes null.
        val price = (if (selectedItem.side == "Buy") response.buy else response.ask).toDoubleOrNull()
        TradeUtils.sendMessage(Gson().toJson(ModifyOrder(PlaceModify(tradeId, System.currentTimeMillis(), selectedItem.symbol, quantityValue, price))))
    }
    if (isTakeProfitOn.value && takeProfit.value.isNotEmpty()) {
        // The level is sent as the raw text typed in the field, with the current epoch
        // milliseconds as its timestamp string.
        TradeUtils.sendMessage(Gson().toJson(ModifyPlaceLimitRequest(PlaceOrderModify(tradeId, "", takeProfit.value, System.currentTimeMillis().toString()))))
    }
    if (isStopLossOn.value && stopLoss.value.isNotEmpty()) {
        TradeUtils.sendMessage(Gson().toJson(ModifyPlaceStopRequest(PlaceOrderModify(tradeId, "", stopLoss.value, System.currentTimeMillis().toString()))))
    }
    // The loader is turned on and the screen closed whether or not any message was sent above.
    tradeViewModal.updateOrderLoader(true)
    navController.popBackStack()
}

/** Sends cancelOrder for the trade, shows the order loader and leaves the screen. */
internal fun handleCancelOrder(tradeViewModal: TradeViewModal, selectedItem: BottomSheetData, navController: NavController) {
    // Sends a single cancel request stamped with the current epoch milliseconds.
    TradeUtils.sendMessage(Gson().toJson(CancelOrderRequest(CancelOrder(selectedItem.id?.toInt(), System.currentTimeMillis()))))
    tradeViewModal.updateOrderLoader(true)
    navController.popBackStack()
}
