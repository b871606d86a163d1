/*
 * Gson shape of an alerts reply. data defaults to an empty list, message to an empty string, and
 * info to null.
 */
package com.brilaria.views.authorise.market.alerts

import com.google.gson.annotations.SerializedName

data class AlertsResponse(
    @SerializedName("message") val message: String? = "",
    @SerializedName("info") val info: String? = null,
    @SerializedName("data") val data: List<AlertData> = listOf()
)
