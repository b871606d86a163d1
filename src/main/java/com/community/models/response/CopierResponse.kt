/*
 * Response envelope that pairs an info string and a message with the list of copier records under
 * "data".
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CopierResponse(
	@SerializedName("info") val info : String = "",
	@SerializedName("msg") val message : MessageData = MessageData(),
	@SerializedName("data") val data : List<CopierData> = listOf()
)
