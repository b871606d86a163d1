/*
 * Gson model for a CRM profile reply, with the JSON key "msg" read into message.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CrmProfileResponse(@SerializedName("info") val info: String? = null,
                              @SerializedName("msg") val message: Message = Message(),
                              @SerializedName("data") val data: List<CrmProfileData> = listOf())
