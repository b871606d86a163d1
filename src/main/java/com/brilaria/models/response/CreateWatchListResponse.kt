/*
 * Envelope Gson fills from a watchlist creation reply, with an optional CreateWatchListData
 * payload.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a JSON key that is absent keeps its default.
 */
data class CreateWatchListResponse(
    @SerializedName("info")
    var info: String? = "",
    @SerializedName("msg")
    val msg: String? = "",
    @SerializedName("data")
    val data: CreateWatchListData? = null
)
