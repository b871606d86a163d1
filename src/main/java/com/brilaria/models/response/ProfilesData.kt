/*
 * Carries a status code and text, plus two CommonObject sections read from the upper-case JSON
 * keys MASTODON and SYNAPSE.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ProfilesData(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusText")
    val statusText: String = "",
    @SerializedName("MASTODON")
    val mastodon: CommonObject = CommonObject(),
    @SerializedName("SYNAPSE")
    val synapse: CommonObject = CommonObject()
)
