/*
 * Holds one copier record parsed by Gson, with the leader and the copier settings read as nested
 * objects of their own types.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default value, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class CopierData(
    @SerializedName("uuid") val uuid: String = "",
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("platform") val platform: String = "",
    @SerializedName("act_account_id") val actAccountId: String = "",
    @SerializedName("leader") val leader: LeadersData = LeadersData(),
    @SerializedName("copier_settings") val copierSettings: CopierSettings = CopierSettings(),
)
