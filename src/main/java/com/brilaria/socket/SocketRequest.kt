/*
 * Gson request body carrying an auth value under the "auth" key.
 */
package com.brilaria.socket

import com.google.gson.annotations.SerializedName

data class SocketRequest(

    @SerializedName("auth")
    var auth: String? = null

)
