/*
 * Timeline reply envelope; msg is typed Any and data can be reassigned.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TimelineResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: Any = Any(),
    @SerializedName("data") var data: Data = Data()
)
