/*
 * Pairs a user's profile and account info, each null when its key is missing.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class UserDataItem(
    @SerializedName("profile") val profile: UserProfile? = null,
    @SerializedName("accountInfo") val accountInfo: AccountInfo? = null
)
