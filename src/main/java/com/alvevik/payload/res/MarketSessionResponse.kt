/*
 * Gson reply model with an optional msg, nullable info text and a SessionData list that defaults
 * to empty.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class MarketSessionResponse(@SerializedName(value = "msg") val msg: MsgType? = null,
                                 @SerializedName(value = "info") var info: String? = null,
                                 @SerializedName("data") var data: List<SessionData> = listOf())
