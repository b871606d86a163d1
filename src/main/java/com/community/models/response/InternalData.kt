/*
 * Models one post as the social API returns it. Gson reads it through the SerializedName keys, and
 * it is also marked for kotlinx serialization. Every field has a default, so a key absent from the
 * response keeps an empty string, zero, false, an empty list or an empty object. Only reblog
 * defaults to null, and a boost nests the original post there. The var fields are the ones the
 * feed's handlers change in place on like, boost and bookmark, so the counters shown move before
 * any response arrives.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * isEditPost is marked Transient for kotlinx serialization, so that serializer skips it.
 * onBottomSheetOptionPressed sets it on a post before handing the post to the editor for editing.
 */
@Serializable
data class InternalData(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("in_reply_to_id")
    val inReplyToId: String = "",
    @SerializedName("in_reply_to_account_id")
    val inReplyToAccountId: String = "",
    @SerializedName("sensitive")
    val sensitive: Boolean = false,
    @SerializedName("spoiler_text")
    val spoilerText: String = "",
    @SerializedName("visibility")
    val visibility: String = "",
    @SerializedName("language")
    val language: String = "",
    @SerializedName("uri")
    val uri: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("replies_count")
    val repliesCount: Int = 0,
    @SerializedName("reblogs_count")
    var reBlogsCount: Int = 0,
    @SerializedName("favourites_count")
    var favouritesCount: Int = 0,
    @SerializedName("edited_at")
    val editedAt: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("application")
    val application: Application = Application(),
    @SerializedName("account")
    val account: Account = Account(),
    @SerializedName("media_attachments")
    val mediaAttachments: List<MediaAttachments> = emptyList(),
    @SerializedName("mentions")
    val mentions: List<Mentions> = emptyList(),
    @SerializedName("tags")
    val tags: List<Tags> = emptyList(),
    @SerializedName("poll")
    val poll: Poll = Poll(),
    @SerializedName("card")
    val card: Card = Card(),
    @SerializedName("pinned")
    var pinned: Boolean = false,
    @SerializedName("favourited")
    var favourited: Boolean = false,
    @SerializedName("bookmarked")
    var bookmarked: Boolean = false,
    @SerializedName("reblogged")
    var reBlogged: Boolean = false,
    @SerializedName("reblog")
    val reblog: InternalData? = null,
    @kotlinx.serialization.Transient
    var isEditPost: Boolean = false
)
