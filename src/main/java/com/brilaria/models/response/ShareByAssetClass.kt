/*
 * Holds counts for each asset class under the "Forex", "Commodities" and "Indices" keys, each
 * defaulting to zero.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ShareByAssetClass (
    @SerializedName("Forex")
    val forex: Int = 0,

    @SerializedName("Commodities")
    val commodities: Int = 0,

    @SerializedName("Indices")
    val indices: Int = 0,
)
