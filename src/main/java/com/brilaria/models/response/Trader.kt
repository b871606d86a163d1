/*
 * Wraps a single providerId read from JSON, which is zero when the key is absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Trader(
    @SerializedName("providerId")
    val providerId:Int=0
)
