/*
 * Wraps the list of records that WithdrawalListResponse carries in its data field.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class WithdrawalData(
    @SerializedName("records") val records: List<WithdrawalRecords> = emptyList(),
)
