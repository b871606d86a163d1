/*
 * Wraps a single credential string for Gson under the key credential.
 */
package com.community.models.request

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    @SerializedName("credential") var credential: String = "",
)
