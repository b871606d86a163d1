/*
 * Wraps a loyalty card reply, where msg becomes a MessageData and data starts as a default
 * LoyaltyCardData.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class LoyaltyCardResponse(
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("data")
    var data: LoyaltyCardData? = LoyaltyCardData()
)
