/*
 * Gson maps a user-details reply onto this data class. Each parameter has a default, so Kotlin
 * gives the class a no-arg constructor, and Gson keeps those defaults for keys missing from the
 * JSON.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class UserDetailsResponse(
    @SerializedName("data")
    val data: UserDetails = UserDetails(),
    @SerializedName("errors")
    val errors: List<Any>? = null,
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: Message = Message()
)
