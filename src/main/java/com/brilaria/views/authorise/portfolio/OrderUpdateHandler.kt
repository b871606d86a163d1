/*
 * Drops an updated order's ID from the shared group message and republishes it through the view
 * model; once no IDs remain, the group message is reset to empty.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.State

import com.brilaria.application.MessageData
import com.brilaria.application.TradeViewModal

import org.json.JSONObject

class OrderUpdateHandler(
  private val tradeViewModal: TradeViewModal,
  private val globalGroupData: State<MessageData>,
  private val orderUpdate: JSONObject
) {
  operator fun invoke() {
    val message = globalGroupData.value.message
    val orderIdList = globalGroupData.value.orderIdList

    // For example, IDs [5, 7] with OrderID "5" leave [7], and a null list becomes empty; a missing
    // or non-numeric OrderID throws.
    val newList = orderIdList
      ?.filter { it != orderUpdate.getString("OrderID").toInt() }
      .orEmpty()

    if (newList.isNotEmpty()) {
      tradeViewModal.updateGroupMessage(
        MessageData(
          true, globalGroupData.value.totalLength, ArrayList(newList), message = message
        )
      )
    } else {
      tradeViewModal.updateGroupMessage(
        MessageData(
          false, null, null, message = ""
        )
      )
    }
  }
}
