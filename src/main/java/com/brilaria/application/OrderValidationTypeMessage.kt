/*
 * Pairs a validation type string with its message text, both defaulting to empty.
 */
package com.brilaria.application

import com.google.gson.annotations.SerializedName

data class OrderValidationTypeMessage(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("message")
    var message: String = ""
)
