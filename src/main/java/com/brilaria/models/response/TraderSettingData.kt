/*
 * Groups the user, broker name and broker links found under the data key of TraderSettingResponse.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TraderSettingData(
    @SerializedName("user")
    val user: TradeUser = TradeUser(),

    @SerializedName("broker_name")
    val brokerName: String = "",
    @SerializedName("broker_links")
    val brokerLinks: BrokerLinks = BrokerLinks()

)
