/*
 * Holds mutable filter settings that Gson maps to the JSON keys named in each annotation; every
 * property has a default, so a no-argument instance can be built.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys come from the annotations, so renaming a property leaves the payload unchanged.
 */
data class Filter(
    @SerializedName("isChanged") var isChanged:Boolean = false,
    @SerializedName("from") var from: String? = null,
    @SerializedName("to") var to: String? = null,
    @SerializedName("priority") var priority: Int = 1,
    @SerializedName("selectedDate") var selectedDate: Int = -1,
    @SerializedName("customDate") var customDate: Int = 0,
    @SerializedName("country") var country: List<String> = emptyList()
)
