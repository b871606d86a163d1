/*
 * Holds two Gson-mapped string fields: demoLive defaults to "0", accountType to empty.
 */
package com.brilaria.models.local

import com.google.gson.annotations.SerializedName

data class CreateAccount(

    @SerializedName("demoLive")
    var demoLive: String = "0",

    @SerializedName("accountType")
    var accountType: String = ""

)
