/*
 * Pairs a user's profile with AccountInfo; either stays null when its JSON key is absent.
 */
package com.brilaria.models.response

import com.community.models.response.AccountInfo
import com.google.gson.annotations.SerializedName

data class UserDataItem(
    @SerializedName("profile")
    val profile: UserProfile? = null,
    @SerializedName("accountInfo")
    val accountInfo: AccountInfo? = null
)
