/*
 * Watchlist update reply; msg here is a plain string and data defaults to null.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UpdateWatchlistResponse(
    @SerializedName("info") var info: String = "",
    @SerializedName("msg") val msg: String? = "",
    @SerializedName("data") val data: UpdateWatchlistData? = null
)
