/*
 * Nests the created account under the account key inside the reply's data object.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CreateAccountResponseData(
    @SerializedName("account") var account: CreateAccountResponseAccountObj = CreateAccountResponseAccountObj()
)
