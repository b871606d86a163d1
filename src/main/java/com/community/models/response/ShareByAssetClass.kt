/*
 * Maps the capitalized JSON keys Forex, Commodities and Indices to integers, zero when absent.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class ShareByAssetClass(
    @SerializedName("Forex") val forex: Int = 0,
    @SerializedName("Commodities") val commodities: Int = 0,
    @SerializedName("Indices") val indices: Int = 0
)
