/*
 * Timeline reply: an info string, a Message under msg and a Data payload, each defaulted.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class TimelineResponse(
    @SerializedName("info")
    val info: String = "",


    @SerializedName("msg")
    val message: Message = Message(),


    @SerializedName("data")
    var data: Data = Data()

)
