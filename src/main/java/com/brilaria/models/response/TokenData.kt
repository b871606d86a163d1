/*
 * Carries one token price as a string, read from the JSON key priceToken.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TokenData(
  @SerializedName("priceToken")
  val priceToken: String = ""
)
