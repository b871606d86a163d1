/*
 * Gson-mapped pair of URLs: JSON key APILINK fills actBaseUrl, and WEBSOCKET fills configApiUrl.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class BrokerLinks(
    @SerializedName("APILINK") val actBaseUrl: String = "",
    @SerializedName("WEBSOCKET") val configApiUrl: String = "",
)
