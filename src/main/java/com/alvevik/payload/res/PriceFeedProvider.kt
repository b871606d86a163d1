/*
 * Binds a pid, a cache tag and three nested objects from JSON; each is nullable and defaults to
 * null, so any absent key reads as null.
 */
package com.alvevik.payload.res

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
