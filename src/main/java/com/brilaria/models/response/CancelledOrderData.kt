/*
 * Gson model of one cancelled order, mapping capitalised JSON keys onto camel-case properties.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Only orderID is read-only; side defaults to 1 and removeTime is kept as unparsed text.
 */
data class CancelledOrderData(
    @SerializedName("OrderID") val orderID: Int = 0,
    @SerializedName("Symbol") var symbol: String = "",
    @SerializedName("AccountID") var accountID: Int = 0,
    @SerializedName("Quantity") var quantity: Double = 0.0,
    @SerializedName("Side") var side: Int = 1,
    @SerializedName("Type") var type: String = "",
    @SerializedName("RemoveTime") var removeTime: String = "",
    @SerializedName("Commentary") var commentary: String = "",
    @SerializedName("RemovedBy") var removedBy: String = "",
)
