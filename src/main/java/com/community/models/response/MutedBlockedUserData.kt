/*
 * Carries a status number, status text and a list of Account entries under the data key.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class MutedBlockedUserData(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusText")
    val statusText: String = "",
    @SerializedName("data")
    val data: List<Account> = emptyList()
) {
}
