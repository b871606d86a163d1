/*
 * Request body that names the watchlist to delete under the JSON key id.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DeleteWatchlistRequest(
    @SerializedName("id")
    var id: String? = "",
)
