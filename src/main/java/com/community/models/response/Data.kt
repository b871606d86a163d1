/*
 * Gson model of a status reply carrying a list of InternalData entries.
 */
package com.community.models.response

import androidx.compose.runtime.mutableStateListOf
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("data") var data: List<InternalData> = mutableStateListOf()
)
