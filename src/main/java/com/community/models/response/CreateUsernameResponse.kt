/*
 * Gson model for a username-creation reply; every field is nullable and defaults to null.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CreateUsernameResponse(
    @SerializedName("info") var info: String? = null, @SerializedName("data") var data: UserDetailData? = null, @SerializedName("error") var error: List<Any>? = null
)
