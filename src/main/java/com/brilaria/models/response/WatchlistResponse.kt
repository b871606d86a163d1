/*
 * Gson fills these fields from the response body's msg, info and data keys.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class WatchlistResponse(
    @SerializedName("msg") val message: String? = null,
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: List<WatchlistData>? = null
)
