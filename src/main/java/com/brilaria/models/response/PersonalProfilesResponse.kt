/*
 * Outer profile reply wrapping PersonalProfilesData. Because message is typed Any, Gson fills it
 * with whatever JSON shape "msg" carries.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class PersonalProfilesResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: Any = Any(),
    @SerializedName("data")
    val data: PersonalProfilesData = PersonalProfilesData()

)
