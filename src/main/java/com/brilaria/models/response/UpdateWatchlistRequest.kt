/*
 * Mutable watchlist id and name, both defaulting to empty strings.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UpdateWatchlistRequest(
    @SerializedName("id") var id: String? = "",
    @SerializedName("name") var name: String? = ""
)
