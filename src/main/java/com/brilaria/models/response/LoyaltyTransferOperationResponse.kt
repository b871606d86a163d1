/*
 * Holds the Gson-read reply to a loyalty transfer operation: its info text, message object and
 * data payload.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON keep these defaults.
 */
data class LoyaltyTransferOperationResponse(
        @SerializedName("info")
        val info: String = "",

        @SerializedName("msg")
        val message: MessageData = MessageData(),

        @SerializedName("data")
        val data: LoyaltyTransferOperationData = LoyaltyTransferOperationData()
)
