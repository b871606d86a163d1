/*
 * Carries the fields for changing an existing price alert, which is identified by alertId and
 * serialized as alert_id.
 */
package com.brilaria.views.authorise.market.charts

import com.google.gson.annotations.SerializedName

/**
 * Each property has a default; tempOrderId is set to the current epoch milliseconds as each
 * instance is created.
 */
data class ModifyPriceAlertData(
    @SerializedName("alert_id")
    var alertId: String? = "",
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("price")
    var price: String? = "",
    @SerializedName("Commentary")
    var commentary: String? = "",
    @SerializedName("tempOrderId")
    var tempOrderId: Long? = System.currentTimeMillis()
)
