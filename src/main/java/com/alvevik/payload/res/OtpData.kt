/*
 * OTP payload carrying the user, which defaults to a new User.
 */
package com.alvevik.payload.res

import com.alvevik.payload.User
import com.google.gson.annotations.SerializedName

data class OtpData(@SerializedName("user") val user: User? = User())
