/*
 * Gson-mapped leader list holding Result entries plus name, description, order and filterId.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor Gson can use.
 */
data class ZuluLeadersResponse(
    @SerializedName("result")
    val result: List<Result> = listOf(),
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("order")
    val order: Int = 0,
    @SerializedName("filterId")
    val filterId: Int = 0
)
