/*
 * Gson-mapped search results with matching accounts and hashtags; an absent key keeps an empty
 * list.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class SearchInternalData(
    @SerializedName("accounts") val accounts: List<Account> = emptyList(),
    @SerializedName("hashtags") val hashtags: List<FollowUnfollowHashtagInternalData> = emptyList()
)
