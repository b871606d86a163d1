/*
 * Flags whether a closed position should be shown; it is identified by an Int orderId or a Long
 * tempOrderId, both null by default.
 */
package com.brilaria.application

import com.google.gson.annotations.SerializedName

data class PositionClosed(
    @SerializedName("showPositionClosed")
    val showPositionClosed: Boolean = false,
    @SerializedName("orderId")
    val orderId: Int? = null,
    @SerializedName("tempOrderId")
    val tempOrderId: Long? = null
)
