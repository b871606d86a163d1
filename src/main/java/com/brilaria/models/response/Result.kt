/*
 * Gson wrapper that holds a single trader object under the trader key.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Result(@SerializedName("trader") val trader: Trader = Trader())
