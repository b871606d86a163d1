/*
 * Wraps a realised PNL reply: a status message, optional info text and the figures.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

/**
 * data starts as an all-zero RealisedPNLData, so it stays non-null when the key is absent.
 */
data class RealisedPNLResponse(
    @SerializedName("msg")
    val msg: MsgType? = null,

    @SerializedName("info")
    var info: String? = null,

    @SerializedName("data")
    var data: RealisedPNLData = RealisedPNLData()
)
