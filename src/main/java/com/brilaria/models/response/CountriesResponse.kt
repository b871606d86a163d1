/*
 * Wraps a reply whose data is a mutable list reference of countries, left empty when the key is
 * absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CountriesResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    var data: List<CountriesData> = listOf(),
)
