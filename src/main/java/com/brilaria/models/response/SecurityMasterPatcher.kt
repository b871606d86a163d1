/*
 * Optional settings read by Gson, each a nullable string that stays null when absent, with Kotlin
 * names mapped from the upper-case JSON keys.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class SecurityMasterPatcher(
    @SerializedName("pid") val pid: String? = null,
    @SerializedName("DW_HOST") val dwHost: String? = null,
    @SerializedName("CHART_WEBVIEW") val chartWebview: String? = null,
    @SerializedName("DW_EP_CLOSE_PRICE") val dwEpClosePrice: String? = null,
    @SerializedName("DW_EP_CLOSE_PRICE_DF") val dwEpClosePriceDF: String? = null
)
