/*
 * Holds the "trans_id" transaction id; it defaults to 0 when absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class OperationInternalTransferData(
    @SerializedName("trans_id")
    var transId: Long? = 0
)
