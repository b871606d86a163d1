/*
 * Response envelope: the msg and info keys fill message and status, and data holds
 * PortfolioHistoryData entries.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class HistoryOrdersResponse(
    @SerializedName("msg") var message: String? = null,
    @SerializedName("info") var status: String? = null,
    @SerializedName("data") var data: MutableList<PortfolioHistoryData> = mutableListOf()
)
