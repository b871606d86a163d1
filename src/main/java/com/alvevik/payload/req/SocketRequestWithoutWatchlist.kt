/*
 * Wraps one SubscribeData under the JSON key subscribe for Gson.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class SocketRequestWithoutWatchlist(
    @SerializedName("subscribe")
    var subscribe: SubscribeData = SubscribeData()
)
