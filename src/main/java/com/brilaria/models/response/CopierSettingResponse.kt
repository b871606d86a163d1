/*
 * Gson fills this wrapper from the keys info, msg and data, and absent keys keep their empty
 * defaults.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CopierSettingResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val `data`: List<CopierSettingData> = listOf()
)
