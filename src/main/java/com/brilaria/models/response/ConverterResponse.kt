/*
 * Converter response envelope holding info text, a Message, a data string and an untyped errors
 * list.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Elements of errors are typed as Any, so readers must check each element's type before use.
 */
data class ConverterResponse(
    @SerializedName("info") val info: String? = null,
    @SerializedName("msg") val message: Message = Message(),
    @SerializedName("data") val data: String? = null,
    @SerializedName("errors") val errors: List<Any> = emptyList(),
)
