/*
 * Gson body that identifies one alert to remove. tempOrderId defaults to the milliseconds since
 * the epoch at construction.
 */
package com.brilaria.views.authorise.market.alerts

import com.google.gson.annotations.SerializedName

data class RemovePriceAlertData(
    @SerializedName("alert_id")
    var alertId : String? = "",
    @SerializedName("type")
    var type :String? = "",
    @SerializedName("tempOrderId")
    var tempOrderId : Long? = System.currentTimeMillis()
)
