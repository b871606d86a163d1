/*
 * Watchlist update result; status stays null when the JSON omits it.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UpdateWatchlistData(
    @SerializedName("message") val message: String? = "",
    @SerializedName("status") val status: Int? = null
)
