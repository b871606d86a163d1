/*
 * Holds three notification toggles that Gson maps by name; each one defaults to true, so all start
 * enabled.
 */
package com.brilaria.models.local

import com.google.gson.annotations.SerializedName

data class NotificationSettingsModel(
    @SerializedName("order")
    var order : Boolean = true,

    @SerializedName("price_alert")
    var priceAlert : Boolean = true,

    @SerializedName("socket")
    var socket : Boolean = true

)
