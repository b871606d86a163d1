/*
 * Gson request body wrapping a Subscribe under the "unsubscribe" key.
 */
package com.brilaria.socket

import com.google.gson.annotations.SerializedName

data class WatchlistRemoveRequest(

    @SerializedName("unsubscribe")
    var unsubscribe: Subscribe? = null

)
