/*
 * Search results split into matching accounts and hashtags; each list starts empty when its key is
 * missing.
 */
package com.brilaria.models.response

import com.community.models.response.Account
import com.google.gson.annotations.SerializedName

data class SearchInternalData(
    @SerializedName("accounts")
    val accounts: List<Account> = listOf(),
    @SerializedName("hashtags")
    val hashtags: List<FollowUnfollowHashtagInternalData> = listOf(),


    )
