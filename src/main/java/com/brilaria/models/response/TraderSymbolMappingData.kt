/*
 * Groups three string fields read from JSON keys of the same names, each left empty when the key
 * is absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TraderSymbolMappingData(
    @SerializedName("test1")
    val test1: String = "",
    @SerializedName("test2")
    val test2: String = "",
    @SerializedName("test3")
    val test3: String = ""
)
