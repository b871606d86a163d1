/*
 * Response envelope with info, msg and a PriceShiftData list, which is empty when the data key is
 * missing.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class PriceShiftResponse(
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: List<PriceShiftData> = emptyList()
)
