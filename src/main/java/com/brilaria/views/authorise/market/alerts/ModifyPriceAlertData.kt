/*
 * Gson body for changing one price alert. Its string fields default to empty, and tempOrderId
 * defaults to the current time in milliseconds, read separately for each new instance.
 */
package com.brilaria.views.authorise.market.alerts

import com.google.gson.annotations.SerializedName

data class ModifyPriceAlertData(
    @SerializedName("alert_id")
    var alertId : String? = "",
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("price")
    var price : String?  = "",
    @SerializedName("Commentary")
    var commentary : String? = "",
    @SerializedName("tempOrderId")
    var tempOrderId : Long? = System.currentTimeMillis()
)
