package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Request model for checking trader name availability
 */
data class TraderNameAvailableRequest(
    @SerializedName("display_name")
    var displayName: String = ""
)
