/*
 * Gson envelope for a username check: info, UsernameData and error, all mutable, nullable and null
 * when absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CheckUsernameResponse(
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: UsernameData? = null,
    @SerializedName("error") var error: String? = null

)
