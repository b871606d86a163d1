/*
 * Gson maps the leverage-change reply; info and msg are nullable.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class ChangeLeverageResponse(
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("msg")
    val msg: MsgType? = null,
    @SerializedName("data")
    val `data`: ChangeLeverageData = ChangeLeverageData()
)
