/*
 * Groups session entries with an exchange label that defaults to "USDT".
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class SessionData (
    @SerializedName("sessions")
    val sessions: List<SessionInternalData> = listOf(),

    @SerializedName("exchange")
    val exchange: String = "USDT"
)
