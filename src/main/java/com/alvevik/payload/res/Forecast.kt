/*
 * Gson model for a forecast row that maps capitalised JSON keys to lowercase properties, each of
 * which defaults to "-".
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class Forecast(
    @SerializedName(value = "Actual") val actual:String = "-",
    @SerializedName(value = "Previous") val previous:String = "-",
    @SerializedName(value = "Forecast") val forecast:String = "-",
    @SerializedName(value = "Date") val date:String = "-"
)
