/*
 * Gson maps each field to and from the JSON key named in its SerializedName annotation.
 */
package com.brilaria.application

import com.google.gson.annotations.SerializedName

/**
 * The id lists default to null rather than empty, so readers must null-check them.
 */
data class MessageData(
    @SerializedName("showGroup")
    val showGroup: Boolean = false,
    @SerializedName("totalLength")
    val totalLength: Int? = 0,
    @SerializedName("orderIdList")
    val orderIdList: List<Int>? = null,
    @SerializedName("tempOrderIdList")
    val tempOrderIdList: List<Int>? = null,
    @SerializedName("message")
    val message: String? = ""
)
