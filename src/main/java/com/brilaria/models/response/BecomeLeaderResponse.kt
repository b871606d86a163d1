/*
 * This is the top-level Gson envelope of the become-leader reply, holding info, msg and data.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class BecomeLeaderResponse(
       @SerializedName("info")
    val info: String = "" ,
       @SerializedName("msg")
    val message: MessageData= MessageData(),
       @SerializedName("data")
    val data: BecomeLeaderData= BecomeLeaderData()
)
