/*
 * Pairs an id with a username from JSON; both fields are nullable and mutable.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class UsernameData(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("username")
    var username: String? = null
)
