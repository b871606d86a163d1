/*
 * Models a register response body: info text, a message, the register data holding the user, and
 * any errors, with the JSON key msg mapped onto message.
 */
package com.community.models.response.register

import com.community.models.response.Message
import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("msg")
    val message: Message? = null,
    val data: RegisterData? = null,
    val errors: List<Any>? = null
)
