/*
 * Holds the trans_id of a leverage change, defaulting to an empty string.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class ChangeLeverageData(
    @SerializedName("trans_id")
    val transId: String = ""
)
