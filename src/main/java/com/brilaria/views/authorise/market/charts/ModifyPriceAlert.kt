/*
 * Wraps a ModifyPriceAlertData under the modifyPriceAlert key for Gson, left null unless set.
 */
package com.brilaria.views.authorise.market.charts

import com.google.gson.annotations.SerializedName

data class ModifyPriceAlert(
    @SerializedName("modifyPriceAlert")
    var modifyPriceAlert: ModifyPriceAlertData? = null
)
