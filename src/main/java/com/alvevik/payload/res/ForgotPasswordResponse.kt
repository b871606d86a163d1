/*
 * Gson reply model with info text that defaults to empty and an optional msg.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponse(@SerializedName(value = "info") val info: String = "",
                                  @SerializedName(value = "msg") val msg: MsgType? = null)
