/*
 * Wraps SuggestionsData and a Message, both nullable yet defaulting to fresh instances, plus an
 * info string.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class SuggestionsResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: Message? = Message(),
    @SerializedName("data") val data: SuggestionsData? = SuggestionsData()

)
