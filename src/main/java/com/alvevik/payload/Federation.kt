/*
 * Holds one federated identity linked to a user, mapped by Gson from snake_case JSON keys.
 */
package com.alvevik.payload

import com.google.gson.annotations.SerializedName

/**
 * Keys absent from the JSON keep these defaults: zero ids and empty strings.
 */
data class Federation(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("federation_server") val federationServer: String = "",
    @SerializedName("federation_user_id") val federationUserId: String = "",
    @SerializedName("federation_username") val federationUsername: String = "",
    @SerializedName("user_id") val userId: Int = 0
)
