/*
 * Wraps the object under the user key, which is null if absent.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class UserDetailData (
    @SerializedName("user") var user: UserData? = null,
)
