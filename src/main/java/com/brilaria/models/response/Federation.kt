/*
 * Gson model linking a local user id to an account on a federation server.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so missing keys leave ids at 0 and strings empty.
 */
data class Federation(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("federation_server")
    val federationServer: String = "",

    @SerializedName("federation_user_id")
    val federationUserId: String = "",

    @SerializedName("federation_username")
    val federationUsername: String = "",

    @SerializedName("user_id")
    val userId: Int = 0
)
