/*
 * Gson reply model that pairs a nullable Data payload with an optional msg and nullable info text.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class EventDetailResponse(

    @SerializedName(value = "data") val data: Data? = null,
    @SerializedName(value = "msg") val msg: MsgType? = null,
    @SerializedName(value = "info") var info: String? = null,
)
