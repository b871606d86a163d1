/*
 * Gson model wrapping one optional user, null when the "user" key is absent.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

 data class DataItem(@SerializedName("user") val user: UserItem? = null)
