/*
 * Profile reply: info text, a msg of either shape, and PersonalProfilesData, which defaults to a
 * new instance.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class PersonalProfilesResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val msg: MsgType? = null,
    @SerializedName("data") val data: PersonalProfilesData = PersonalProfilesData()
)
