/*
 * Holds one mention's name; its JSON key matches the property name for both serializers.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class Mentions(
    @SerializedName("name")
    val name: String = ""
)
