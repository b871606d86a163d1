/*
 * Gson model holding info text, an optional MsgType msg and a data payload kept as a plain string.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class Enable2FaResponse(@SerializedName(value = "info") var info: String = "",
                             @SerializedName(value = "msg") val msg: MsgType? = null,
                             @SerializedName(value = "data") val data: String = "")
