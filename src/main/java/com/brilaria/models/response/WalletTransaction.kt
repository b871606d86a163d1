/*
 * Carries the transactions payload untyped, so Gson fills the Any with generic maps, lists or
 * numbers.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class WalletTransaction(
    @SerializedName("transactions")
    val transactions: Any = Any()
)
