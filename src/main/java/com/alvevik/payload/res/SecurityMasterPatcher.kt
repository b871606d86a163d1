/*
 * Holds string values read by Gson from JSON keys, mostly upper-case ones; every field is nullable
 * and defaults to null, so absent keys stay null.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class SecurityMasterPatcher(
    @SerializedName("pid")
    val pid : String? = null,
    @SerializedName("DW_HOST")
    val dwHost: String? = null,
    @SerializedName("CHART_WEBVIEW")
    val chartWebview : String? = null,
    @SerializedName("DW_EP_CLOSE_PRICE")
    val dwEpClosePrice: String? = null,
    @SerializedName("DW_EP_CLOSE_PRICE_DF")
    val dwEpClosePriceDF: String? = null
)
