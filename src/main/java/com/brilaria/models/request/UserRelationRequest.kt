package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Request model for user relations
 */
data class UserRelationRequest(
    @SerializedName("account_ids")
    var accountIds: List<String> = emptyList()
)
