/*
 * Gson maps the upper-case JSON keys MASTODON, SYNAPSE and TRADING onto these properties, and
 * absent keys keep default objects.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CopierSystemProfiles(
    @SerializedName("MASTODON") val mastodon: CommonObject = CommonObject(),
    @SerializedName("SYNAPSE") val synapse: CommonObject = CommonObject(),
    @SerializedName("TRADING") val trading: TradingObject = TradingObject(),
)
