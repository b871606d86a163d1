/*
 * Wraps two optional PriceFeedSeeder values, read from the JSON keys "PriceFeedSeeder2" and
 * "PriceFeedSeeder".
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class Seeders(
    @SerializedName("PriceFeedSeeder2")
    val priceFeedSeeder2: PriceFeedSeeder? = null,
    @SerializedName("PriceFeedSeeder")
    val priceFeedSeeder: PriceFeedSeeder? = null
)
