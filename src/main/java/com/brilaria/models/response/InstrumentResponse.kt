/*
 * Envelope whose data is an InstrumentData, created empty so data is non-null when the key is
 * missing.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class InstrumentResponse(
    @SerializedName("msg") val message: String? = null,
    @SerializedName("info") var status: String? = null,
    @SerializedName("data") var data: InstrumentData = InstrumentData(),
)
