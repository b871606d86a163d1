/*
 * Gson maps one broker's id, names, light and dark icons, deposit, withdrawal and API links, and
 * websocket address into this class.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * The links, icons and label default to null and stay null when their keys are absent. name and
 * labelValue fall back to empty strings instead.
 */
data class BrokerData(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    var name: String ="",
    @SerializedName("label")
    var label: String ?=null,
    @SerializedName("icon_light")
    var iconLight: String?=null,
    @SerializedName("deposit_link")
    var depositLink: String?=null,
    @SerializedName("withdrawal_link")
    var withdrawalLink: String?=null,
    @SerializedName("icon_dark")
    var iconDark: String?=null,
    @SerializedName("label_value")
    var labelValue: String="",
    @SerializedName("api_link")
    var apiLink: String?=null,
    @SerializedName("websocket")
    var websocket: String?=null
)
