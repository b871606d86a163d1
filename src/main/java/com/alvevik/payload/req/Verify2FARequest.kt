/*
 * Gson request body with a single token string sent under the key google_token.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class Verify2FARequest(
		@SerializedName("google_token")
		var googleToken: String = ""
)
