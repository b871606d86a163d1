package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Request model for timeline
 */
data class TimelineRequest(
    @SerializedName("limit")
    var limit: Int = 20,
    
    @SerializedName("max_id")
    var maxId: String = ""
)
