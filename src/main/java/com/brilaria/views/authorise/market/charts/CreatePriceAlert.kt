/*
 * Gson wrapper placing CreatePriceAlertData under the createPriceAlert JSON key.
 */
package com.brilaria.views.authorise.market.charts

import com.google.gson.annotations.SerializedName

data class CreatePriceAlert(
    @SerializedName("createPriceAlert")
    var createPriceAlert: CreatePriceAlertData? = null
)
