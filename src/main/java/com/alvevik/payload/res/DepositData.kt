/*
 * Gson holder of deposit Records, defaulting to an empty list.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class DepositData(
    @SerializedName("records")
    val records: List<Records> = emptyList()
)
