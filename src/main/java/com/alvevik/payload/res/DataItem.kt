/*
 * Gson wrapper around a single user object, which is null when the user key is absent.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class DataItem(

    @SerializedName("user")
    val user: UserItem? = null

)
