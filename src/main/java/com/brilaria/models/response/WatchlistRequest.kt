/*
 * Request body that carries only a watchlist name, serialized under "name".
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class WatchlistRequest(
    @SerializedName("name")
    var name: String? = ""
)
