/*
 * Gson payload pairing an id with the isins list it covers.
 */
package com.brilaria.socket

import com.google.gson.annotations.SerializedName

data class Subscribe(

    @SerializedName("id")
    var id: String? = "",

    @SerializedName("isins")
    var isins: List<String>? = null,

)
