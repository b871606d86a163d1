/*
 * Holds account creation choices: demoLive defaults to the string "0" and accountType to empty.
 */
package com.community.models.local

import com.google.gson.annotations.SerializedName

data class CreateAccount(
    @SerializedName("demoLive") var demoLive: String = "0",
    @SerializedName("accountType") var accountType: String = "",
)
