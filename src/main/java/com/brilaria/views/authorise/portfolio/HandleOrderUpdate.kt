/*
 * Drops an updated order's ID from the pending list in the group message, then either clears the
 * message state or republishes it with the shorter list.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.State

import com.brilaria.application.MessageData
import com.brilaria.application.TradeViewModal

import org.json.JSONObject

private fun handleOrderUpdate(
    tradeViewModal: TradeViewModal,
    globalGroupData: State<MessageData>,
    orderUpdate: JSONObject,
) {
    globalGroupData.value.message
    // OrderID is read as a string and parsed. For example, [4,7] with "7" leaves [4], while [7]
    // leaves an empty list and resets the state; a null list resets it too.
    val previousList = globalGroupData.value.orderIdList?.filter {
        it != orderUpdate.getString("OrderID").toInt()
    }?.toMutableList()

    if (previousList.isNullOrEmpty()) {
        // All updates processed - reset state
        tradeViewModal.updateGroupMessage(MessageData(false, null, null, message = ""))
    } else {
        // Update the group message data
        tradeViewModal.updateGroupMessage(
            MessageData(
                true,
                globalGroupData.value.totalLength,
                previousList,
                message = globalGroupData.value.message
            )
        )
    }
}
