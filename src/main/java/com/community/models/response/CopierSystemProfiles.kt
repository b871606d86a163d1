/*
 * Groups per-system profile payloads under upper-case JSON keys; MASTODON and SYNAPSE share the
 * CommonObject shape, while TRADING uses TradingObject.
 */
package com.community.models.response

import com.brilaria.models.response.CommonObject
import com.google.gson.annotations.SerializedName

data class CopierSystemProfiles(
    @SerializedName("MASTODON")
    val mastodon: CommonObject = CommonObject(),
    @SerializedName("SYNAPSE")
    val synapse: CommonObject = CommonObject(),
    @SerializedName("TRADING")
    val trading: TradingObject = TradingObject()
)
