/*
 * Carries the invite link from a Discord connect reply, empty when the key is missing.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DiscordConnectData(
    @SerializedName("invite_link")
    val inviteLink: String = ""
)
