/*
 * Wraps alert-removal details under the JSON key removePriceAlert for Gson.
 */
package com.brilaria.views.authorise.market.alerts

import com.google.gson.annotations.SerializedName

data class RemovePriceAlert(
    @SerializedName("removePriceAlert")
    var removePriceAlert : RemovePriceAlertData? = null)
