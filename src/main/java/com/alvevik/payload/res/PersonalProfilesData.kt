/*
 * Profile payload: a numeric status, its text and Account data, defaulting to 0, empty and a new
 * Account.
 */
package com.alvevik.payload.res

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
