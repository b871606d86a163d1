/*
 * Wraps one optional UserItem read from the JSON key user.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DataItem(
    @SerializedName("user")
    val user: UserItem? = null
)
