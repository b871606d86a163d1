/*
 * Gson-mapped paging query that defaults to page "1" (a string), 15 per page, an empty search and
 * no sort keys.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class DepositRequest(
    @SerializedName("page")
    var page: String = "1",

    @SerializedName("perPage")
    var perPage: Int = 15,

    @SerializedName("search")
    var search: String = "",

    @SerializedName("sort")
    var sort: List<String> = emptyList()
)
