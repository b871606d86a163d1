/*
 * Holds a status code, status text and a list of InternalData items, as Gson reads them.
 */
package com.brilaria.models.response

import com.community.models.response.InternalData
import androidx.compose.runtime.mutableStateListOf
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("status")
    val status: Int=0,
    @SerializedName("statusText")
    val statusText: String="",
    @SerializedName("data")
    var data: List<InternalData> = mutableStateListOf()
)
