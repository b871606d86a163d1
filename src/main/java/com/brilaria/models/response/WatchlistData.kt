/*
 * Watchlist entry read from JSON "_id", with a name and a subscription list that can be changed in
 * place.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class WatchlistData(
    @SerializedName("_id")
    val id: String? = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("subscribe")
    var subscribe: MutableList<String>? = mutableListOf(),
)
