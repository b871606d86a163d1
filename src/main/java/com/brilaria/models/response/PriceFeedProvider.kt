/*
 * Gson model of a price feed provider entry whose fields are all nullable, so any missing key
 * stays null.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class PriceFeedProvider(
    @SerializedName("pid")
    val pid: String? = null,
    @SerializedName("cacheItemTag")
    val cacheItemTag: String? = null,
    @SerializedName("seeders")
    val seeders: Seeders? = null,
    @SerializedName("patchers")
    val patchers: Patchers? = null,
    @SerializedName("cache")
    val cache: Cache? = null
)
