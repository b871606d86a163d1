/*
 * Gson-mapped reply holding current_balance as a nullable Double, null when the key is absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ChangePasswordInitResponse(
    @SerializedName("current_balance")
    val currentBalance: Double? = null
)
