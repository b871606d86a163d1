/*
 * Carries an account's margin, balance, free margin, credit and equity from JSON as nullable
 * strings, without parsing them into numbers.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * A value stays null when its key is absent.
 */
data class MarginDetails(
        @SerializedName("margin")
        var margin: String? = null,

        @SerializedName("balance")
        var balance: String? = null,

        @SerializedName("freeMargin")
        var freeMargin: String? = null,

        @SerializedName("credit")
        var credit: String? = null,

        @SerializedName("equity")
        var equity: String? = null
)
