/*
 * Holds a numeric status, its text and one Account. The Account defaults to a new Account() when
 * the "data" key is absent.
 */
package com.brilaria.models.response

import com.community.models.response.Account
import com.google.gson.annotations.SerializedName

data class PersonalProfilesData(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusText")
    val statusText: String = "",
    @SerializedName("data")
    val data: Account = Account()
)
