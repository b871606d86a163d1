/*
 * Maps a list of sessions plus an exchange string; a missing "exchange" key leaves "USDT".
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class SessionData(
    @SerializedName("sessions")

    val sessions: List<SessionInternalData> = listOf(),

    @SerializedName("exchange")
    val exchange: String = "USDT"
)
