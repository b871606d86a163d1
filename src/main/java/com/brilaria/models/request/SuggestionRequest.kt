/*
 * Gson request body that carries only a username, sent under the "username" key.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class SuggestionRequest(
    @SerializedName("username")
    var username: String = ""
)
