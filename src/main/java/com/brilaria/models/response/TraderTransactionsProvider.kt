/*
 * Holds provider settings read from JSON: a pid, a cache tag and a refresh interval, each null
 * when absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TraderTransactionsProvider(
    @SerializedName("pid")
    val pid: String? = null,
    @SerializedName("cacheItemTag")
    val cacheItemTag: String? = null,

    @SerializedName("refreshInterval")
    val refreshInterval:Int?=null
)
