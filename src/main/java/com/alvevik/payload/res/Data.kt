/*
 * Gson model holding chartdata and forecast lists, each empty when its JSON key is absent.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("chartdata")
    val chartData: List<ChartData> = emptyList(),
    @SerializedName("forecast")
    val forecast: List<Forecast> = emptyList()
)
