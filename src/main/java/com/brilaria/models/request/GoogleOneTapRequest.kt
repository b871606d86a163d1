/*
 * Wraps a single credential string, which Gson writes under the key credential.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class GoogleOneTapRequest(
    @SerializedName("credential")
    var credential: String ="",

)
