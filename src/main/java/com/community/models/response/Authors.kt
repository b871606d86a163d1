/*
 * Holds an author's name, url and account from JSON, each defaulting to empty.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization ignores the Gson SerializedName keys and uses property names, which match
 * them here.
 */
@Serializable
data class Authors(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("account")
    val account: String = ""
)
