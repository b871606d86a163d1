/*
 * Envelope of a watchlist deletion reply with an optional DeleteWatchlistData payload; absent keys
 * keep these defaults.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DeleteWatchlistResponse(
    @SerializedName("info")
    var info: String="",
    @SerializedName("msg")
    var msg: String? = "",
    @SerializedName("data")
    val data: DeleteWatchlistData? = null
)
