/*
 * Describes one chat room by roomID, roomTitle and avtarUrl, plus an isGroup flag defaulting to
 * false; every field is mutable.
 */
package com.community.models.local

import com.google.gson.annotations.SerializedName

data class ChatDataModel(
    @SerializedName("roomID") var roomID: String = "",
    @SerializedName("roomTitle") var roomTitle: String = "",
    @SerializedName("isGroup") var isGroup: Boolean = false,
    @SerializedName("avtarUrl") var avtarUrl: String = "",
)
