/*
 * Groups three profile objects under the JSON keys MASTODON, SYNAPSE and TRADING, each defaulting
 * to a new instance.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class SystemLeadersProfiles(
    @SerializedName("MASTODON") val mastodon: CommonObject = CommonObject(),
    @SerializedName("SYNAPSE") val synapse: CommonObject = CommonObject(),
    @SerializedName("TRADING") val trading: TradingObject = TradingObject()
)
