/*
 * A Gson paging body whose defaults ask for page "1" (a string) with 15 rows, no search and no
 * sort keys.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class WithdrawalRequest(
    @SerializedName("page")
    var page: String = "1",

    @SerializedName("perPage")
    var perPage: Int = 15,

    @SerializedName("search")
    var search: String = "",

    @SerializedName("sort")
    var sort: List<String> = listOf()
)
