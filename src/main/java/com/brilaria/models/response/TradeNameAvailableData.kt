/*
 * Single availability flag for a trade name, defaulting to false.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TradeNameAvailableData(
    @SerializedName("available") val available: Boolean = false
)
