/*
 * Username reply fields default to null except msg, which is a plain string; error is read as an
 * untyped list.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CreateUsernameResponse(
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: UserDetailData? = null,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("error") var error: List<Any>? = null
)
