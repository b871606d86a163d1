/*
 * Model of an x/y focus point, readable by Gson or kotlinx.serialization.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Either coordinate defaults to 0.0 when its key is missing.
 */
@Serializable
data class Focus(

    @SerializedName("x")
    val x: Double = 0.0,

    @SerializedName("y")
    val y: Double = 0.0
)
