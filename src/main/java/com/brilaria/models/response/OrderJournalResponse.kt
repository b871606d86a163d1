/*
 * Wraps a journal reply: an info string plus the list of OrderJournalData rows.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class OrderJournalResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("data")
    val data: List<OrderJournalData> = emptyList()
)
