/*
 * Gson request body for a password change in which every field is nullable and starts as null,
 * except operation.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * operation is a val defaulting to CHANGE PASSWORD, so it can differ only when passed to the
 * constructor.
 */
data class ChangePasswordRequest(
    @SerializedName("account_id")
    var accountId: String? = null,
    @SerializedName("act_account_id")
    var actAccountId: String? = null,
    @SerializedName("operation")
    val operation: String? = "CHANGE PASSWORD",
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("confirmPassword")
    var confirmPassword: String? = null
)
