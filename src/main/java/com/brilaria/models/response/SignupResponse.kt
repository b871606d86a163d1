/*
 * Models a signup reply whose message and data are nullable but default to empty instances.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class SignupResponse (
    @SerializedName("info")
    val info: String = "",

    @SerializedName("msg")
    val message: Message? = Message(),

    @SerializedName("data")
    val data: SignupData? = SignupData()
)
