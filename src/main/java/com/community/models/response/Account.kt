/*
 * Holds one user account as read from JSON keyed by snake_case names, plus a client-side flag
 * isMutedOrBlocked that has no key mapping and defaults to true. Every constructor parameter has a
 * default, so Kotlin also emits a no-argument constructor. Gson can therefore build an instance,
 * and any key absent from the JSON keeps its default, such as an empty string, zero, false or an
 * empty list.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Account(
    var isMutedOrBlocked: Boolean = true,
    @SerializedName("id")
    val id: String = "",
    @SerializedName("username")
    val username: String = "",
    @SerializedName("acct")
    val acct: String = "",
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("locked")
    val locked: Boolean = false,
    @SerializedName("bot")
    val bot: Boolean = false,
    @SerializedName("discoverable")
    val discoverable: String = "",
    @SerializedName("indexable")
    val indexable: Boolean = false,
    @SerializedName("group")
    val group: Boolean = false,
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("note")
    val note: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("uri")
    val uri: String = "",
    @SerializedName("avatar")
    var avatar: String = "https://media.example/avatars/original/missing.png",
    @SerializedName("avatar_static")
    val avatarStatic: String = "",
    @SerializedName("header")
    var header: String = "",
    @SerializedName("header_static")
    val headerStatic: String = "",
    @SerializedName("followers_count")
    val followersCount: Int = 0,
    @SerializedName("following_count")
    val followingCount: Int = 0,
    @SerializedName("statuses_count")
    val statusesCount: Int = 0,
    @SerializedName("last_status_at")
    val lastStatusAt: String = "",
    @SerializedName("hide_collections")
    val hideCollections: String = "",
    @SerializedName("noindex")
    val noIndex: Boolean = false,
    @SerializedName("roles")
    val roles: List<Roles> = listOf(),
    @SerializedName("fields")
    val fields: List<Fields> = listOf(),
)
