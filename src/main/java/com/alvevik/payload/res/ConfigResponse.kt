/*
 * Gson reply model pairing msg and info with a ConfigData payload; each stays null when its key is
 * absent.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @SerializedName("msg")
    val msg: MsgType? = null,

    @SerializedName("info")
    var info: String? = null,

    @SerializedName("data")
    var data: ConfigData? = null,
)
