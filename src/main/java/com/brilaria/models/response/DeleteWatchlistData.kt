/*
 * Payload of a watchlist deletion reply; status has no default, so Gson does not apply defaults
 * and an absent message stays null.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DeleteWatchlistData(
    @SerializedName("message")
    var message: String? = "",
    @SerializedName("status")
    var status: Int,
)
