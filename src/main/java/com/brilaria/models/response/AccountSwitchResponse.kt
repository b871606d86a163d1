/*
 * Wraps AccountSwitchData under "data" beside a string msg and a nullable info; if "data" is
 * absent, every field of data is empty.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class AccountSwitchResponse(
    @SerializedName("msg") val msg: String = "",
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: AccountSwitchData = AccountSwitchData(),
)
