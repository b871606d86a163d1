/*
 * Gson wrapper for a country list reply; data defaults to an empty list, so a missing key gives no
 * entries.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class CountriesResponse(

    @SerializedName("info")
    val info: String = "",

    @SerializedName("msg")
    val msg: MsgType? = null,

    @SerializedName("data")
    var data: List<CountriesData> = emptyList())
