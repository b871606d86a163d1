package com.alvevik.payload

import com.alvevik.payload.req.Filter
import com.brilaria.models.response.AccountData
import com.google.gson.annotations.SerializedName

/**
 * What the shell's screens hand each other through AppSingleton: the insight filters and whether
 * they were changed, the account picked for a leverage change, the pending 2FA transaction and
 * whether calls are restricted.
 */
data class DataHelper(
    @SerializedName("filters")
    var filters: Filter = Filter(),
    @SerializedName("isFilterUpdate")
    var filterUpdate: Boolean = false,
    @SerializedName("selectedAccountForLeverage")
    var selectedAccountForLeverage: AccountData = AccountData(),
    @SerializedName("transId")
    var transId: String = "",
    @SerializedName("restrictedCalls")
    var restrictedCalls: Boolean = false
)
