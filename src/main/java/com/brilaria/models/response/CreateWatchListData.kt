/*
 * Gson-mapped payload of a watchlist creation: result message, status code, and the new
 * watchlist's id and name.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CreateWatchListData(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("watchlistId")
    val watchlistId: String,
    @SerializedName("watchlistName")
    val watchlistName: String
)
