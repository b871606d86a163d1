/*
 * Describes a paging, search and sort JSON body for Gson.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * page is sent as the string "1", but perPage as the number 15.
 */
data class DepositRequest(
    @SerializedName("page")
    var page: String = "1",
    @SerializedName("perPage")
    var perPage: Int = 15,
    @SerializedName("search")
    var search: String = "",
    @SerializedName("sort")
    var sort: List<String> = listOf(),
)
