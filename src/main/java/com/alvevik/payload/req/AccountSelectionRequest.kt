/*
 * Gson-mapped holder for one nullable account type, keyed as account_type.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class AccountSelectionRequest(
    @SerializedName("account_type")
    var accountType: String? = null
)
