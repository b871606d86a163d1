/*
 * Holds three read-only strings serialized as "test1", "test2" and "test3", each defaulting to
 * empty.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class SymbolMapping(
    @SerializedName("test1")
    val test1: String = "",
    @SerializedName("test2")
    val test2: String = "",
    @SerializedName("test3")
    val test3: String = ""
)
