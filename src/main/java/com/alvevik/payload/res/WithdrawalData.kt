/*
 * Holds the records list of a withdrawal reply, which is empty when the key is absent.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class WithdrawalData(
    @SerializedName("records") val records: List<WithdrawalRecords> = emptyList()
)
