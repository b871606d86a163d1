/*
 * Carries one optional account type, serialized by Gson as account_type.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class AccountSelectionRequest(
    @SerializedName("account_type") var accountType: String? = null
)
