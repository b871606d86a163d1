/*
 * Wraps the list of wallet records. A missing records key yields an empty list.
 */
package com.brilaria.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Transactions(
    @SerializedName("records")
    val records: List<WalletRecord> = emptyList()
)
