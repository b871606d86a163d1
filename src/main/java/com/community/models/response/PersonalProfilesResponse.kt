/*
 * Gson model for the profile response: info text, a msg object read into message, and a
 * PersonalProfilesData payload, all defaulted.
 */
package com.community.models.response

import com.brilaria.models.response.PersonalProfilesData
import com.google.gson.annotations.SerializedName

 data class PersonalProfilesResponse (


    @SerializedName("info")
    val info: String = "",


    @SerializedName("msg")
    val message: MessageData = MessageData(),

    @SerializedName("data")
    val data: PersonalProfilesData = PersonalProfilesData()
)
