/*
 * A Gson request body holding one nullable code, sent under the key "otp".
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest(

    @SerializedName("otp")
    var otp: String? = null
)
