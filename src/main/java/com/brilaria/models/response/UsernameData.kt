/*
 * Pairs an id with a username, both mutable nullable strings read from JSON.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UsernameData(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("username")
    var username: String? = null
)
