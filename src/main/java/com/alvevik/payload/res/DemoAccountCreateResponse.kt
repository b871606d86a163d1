/*
 * Gson reply holding an info string, a MsgType status and an AccountData payload.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName
import com.brilaria.models.response.AccountData

/**
 * An explicit JSON null still replaces data's empty AccountData default.
 */
data class DemoAccountCreateResponse(
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("msg")
    val msg: MsgType? = null,
    @SerializedName("data")
    val data: AccountData? = AccountData()
)
