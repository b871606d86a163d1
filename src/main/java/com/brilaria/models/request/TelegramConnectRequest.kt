/*
 * Gson request body holding a single phone string under the "phone" key.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class TelegramConnectRequest(
    @SerializedName("phone")
    var phone: String = ""
)
