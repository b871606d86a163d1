/*
 * Wraps the account object so that the JSON path data.account lands in the account field.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CreateAccountResponseData(
    @SerializedName("account") var account: CreateAccountResponseAccountObj = CreateAccountResponseAccountObj()
)
