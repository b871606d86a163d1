/*
 * Gson request body holding one optional account id, sent under the key account_id.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class TradeTokenRequest(
		@SerializedName("account_id")
		var accountId: String? = null
)
