/*
 * Models the two-factor check reply, where info and data default to empty strings and msg to null.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class Verify2FaResponse(
    @SerializedName("info") var info: String = "",
    @SerializedName("msg") val msg: MsgType? = null,
    @SerializedName("data") val data: String = "",
)
