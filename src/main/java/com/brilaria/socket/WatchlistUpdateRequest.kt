/*
 * Gson request body wrapping a Subscribe under the "subscribe" key.
 */
package com.brilaria.socket

import com.google.gson.annotations.SerializedName

data class WatchlistUpdateRequest(

    @SerializedName("subscribe")
    var subscribe: Subscribe? = null

)
