/*
 * Envelope of a CRM profile reply, where the JSON key msg maps to message; absent keys keep their
 * defaults, such as an empty data list.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CrmProfileResponse(
    @SerializedName("info")
    val info: String?=null,
    @SerializedName("msg")
    val message: Message=Message(),
    @SerializedName("data")
    val data: List<CrmProfileData> = listOf()
)
