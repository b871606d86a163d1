/*
 * Holds a pid, cache tag and refresh interval, each left null when its JSON key is absent.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class TraderTransactionsProvider(
    @SerializedName("pid")
    val pid: String? = null,
    @SerializedName("cacheItemTag")
    val cacheItemTag: String? = null,
    @SerializedName("refreshInterval")
    val refreshInterval: Int? = null

)
