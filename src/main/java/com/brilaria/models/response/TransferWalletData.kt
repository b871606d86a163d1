/*
 * Gson model carrying a transfer's trans_id, defaulting to an empty string.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TransferWalletData(
    @SerializedName("trans_id") val transId: String = ""
)
