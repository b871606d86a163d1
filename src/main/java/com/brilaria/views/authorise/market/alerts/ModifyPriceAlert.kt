/*
 * Wraps alert-change details under the JSON key modifyPriceAlert for Gson.
 */
package com.brilaria.views.authorise.market.alerts

import com.google.gson.annotations.SerializedName

data class ModifyPriceAlert(
    @SerializedName("modifyPriceAlert")
    var modifyPriceAlert : ModifyPriceAlertData? = null )
