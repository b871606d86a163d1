/*
 * Holds two optional price feed seeders, read from the "PriceFeedSeeder" and "PriceFeedSeeder2"
 * keys.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Seeders (
    @SerializedName("PriceFeedSeeder")
    val priceFeedSeeder: PriceFeedSeeder? = null,

    @SerializedName("PriceFeedSeeder2")
    val priceFeedSeeder2: PriceFeedSeeder? = null
)
