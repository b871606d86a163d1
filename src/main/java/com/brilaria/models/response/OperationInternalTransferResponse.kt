/*
 * Models an internal-transfer reply (message, status, transfer data and errors) as Gson fills it.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class OperationInternalTransferResponse(
    @SerializedName("msg")
    val msg: Message? = Message(),
    @SerializedName("info")
    var status: String? = null,
    @SerializedName("data")
    var data: OperationInternalTransferData? = null,
    @SerializedName("errors")
    val errors: JSONObject? = null
)
