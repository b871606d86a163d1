package com.community.models.request

import com.google.gson.annotations.SerializedName

// user relationships
data class UserRelationRequest(
    @SerializedName("account_ids") var accountIds: List<String> = emptyList(),
)
