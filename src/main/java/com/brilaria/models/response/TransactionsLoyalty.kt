/*
 * Holds loyalty records. Unlike in Transactions, records is mutable and defaults to null.
 */
package com.brilaria.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransactionsLoyalty(
    @SerializedName("records")
    var records: List<RecordsLoyalty>? = null

)
