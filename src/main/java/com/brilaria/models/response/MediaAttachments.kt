/*
 * Holds one media attachment read from JSON, with Gson mapping snake_case keys onto camelCase
 * properties.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization ignores SerializedName and matches property names, so keys like
 * "preview_url" bind only through Gson.
 */
@Serializable
data class MediaAttachments(
    @SerializedName("id") val id: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("preview_url") val previewUrl: String = "",
    @SerializedName("remote_url") val remoteUrl: String = "",
    @SerializedName("preview_remote_url") val previewRemoteUrl: String = "",
    @SerializedName("text_url") val textUrl: String = "",
    @SerializedName("blurhash") val blurHash: String = "",
    @SerializedName("description") val description: String = ""
)
