/*
 * Carries the integer "insertId" of a signup reply, zero when absent.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class SignupData(
    @SerializedName("insertId")
    val insertId: Int = 0
)
