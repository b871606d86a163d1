/*
 * Holds one chat room's ID, title, group flag and avatar string, each mapped by Gson to a key
 * matching its property name.
 */
package com.brilaria.models.local

import com.google.gson.annotations.SerializedName

data class ChatDataModel(
    @SerializedName("roomID")
    var roomID: String = "",

    @SerializedName("roomTitle")
    var roomTitle: String = "",


    @SerializedName("isGroup")
    var isGroup: Boolean = false,

    @SerializedName("avtarUrl")
    var avtarUrl: String = ""

)
