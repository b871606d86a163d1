/*
 * Wraps a single user record under the JSON key user, null if absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UserDetailData(
    @SerializedName("user")
    var user: UserData? = null,
)
