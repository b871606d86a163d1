/*
 * Response envelope pairing info and msg strings with a list of sub-accounts.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * An absent data key leaves an empty list.
 */
data class SubAccountsResponse(
    @SerializedName("info")
    val info: String? = "",


    @SerializedName("msg")
    var message: String = "",


    @SerializedName("data")
    var data : List<SubAccountsData> = emptyList()

)
