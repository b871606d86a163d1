/*
 * Envelope holding a nullable info, a string msg and an AddEmailData payload under "data"; each
 * absent key falls back to its default.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class AddEmailResponse(
    @SerializedName("info") val info: String? = null,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("data") val data: AddEmailData = AddEmailData()
)
