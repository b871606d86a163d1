/*
 * Holds the account-creation fields that Gson serializes under snake_case JSON keys.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null mutable String defaulting to empty, so leverage is sent as text.
 */
data class CreateAccountRequest(
    @SerializedName("account_type") var accountType:String = "",
    @SerializedName("currency") var currency:String = "",
    @SerializedName("demo_live") var demoLive:String = "",
    @SerializedName("leverage") var leverage:String = "",
    @SerializedName("password") var password:String = "",
    @SerializedName("platform") var platform:String = ""
){}
