/*
 * Holds a status code and text, plus one CommonObject each under the MASTODON and SYNAPSE keys,
 * each defaulted when missing.
 */
package com.community.models.response

import com.brilaria.models.response.CommonObject
import com.google.gson.annotations.SerializedName

data class ProfilesData(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("MASTODON") val mastodon: CommonObject = CommonObject(),
    @SerializedName("SYNAPSE") val synapse: CommonObject = CommonObject(),
)
