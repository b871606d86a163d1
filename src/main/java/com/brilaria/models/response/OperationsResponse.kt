package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * A missing "info" or "data" leaves an empty string and OperationData().
 */
data class OperationsResponse(
    @SerializedName("info")
    var info: String = "",
    @SerializedName("msg")
    val msg: Message? = Message(),
    @SerializedName("data")
    val data: OperationData = OperationData()
)
