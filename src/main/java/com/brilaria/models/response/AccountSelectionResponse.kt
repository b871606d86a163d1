package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

// ====================================================================================================================================================
// ACCOUNT SELECTION MODELS
// ====================================================================================================================================================
data class AccountSelectionResponse(
    @SerializedName("info") val info: String? = null,
    @SerializedName("msg") val msg: com.brilaria.models.response.Message? = com.brilaria.models.response.Message()
)
