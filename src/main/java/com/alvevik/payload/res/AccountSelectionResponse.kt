/*
 * Gson maps this reply; info and msg stay null when the JSON omits them.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class AccountSelectionResponse(
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("msg")
    val msg: MsgType? = null,
)
