/*
 * One chart point: a date string and a value defaulting to 0.0.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class ChartData(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("value")
    val value: Double = 0.0
)
