/*
 * Config reply envelope; unlike the other envelopes here, info is nullable and defaults to null.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class GetConfigResponse(

    @SerializedName("info") val info: String? = null,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("data") val data: GetConfigData = GetConfigData()
)
