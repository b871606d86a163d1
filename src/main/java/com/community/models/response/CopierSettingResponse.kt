/*
 * Wraps the reply's info, msg and data keys; a reply without data yields an empty list.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CopierSettingResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: List<CopierSettingData> = listOf()
)
