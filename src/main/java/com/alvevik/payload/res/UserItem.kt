/*
 * Holds one user record as read from JSON by Gson. Each property is bound to the snake_case key
 * named in its SerializedName, not to its Kotlin name.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves the text fields and profile null, the
 * numeric fields at 0, classic false and the three classic lists empty rather than null. active
 * and roles stay raw strings, while proUser, verifiedStatus and step are read as numbers.
 */
data class UserItem(

    @SerializedName("password") val password: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("pro_user") val proUser: Int = 0,
    @SerializedName("username") val username: String? = null,
    @SerializedName("mobile_no") val mobileNumber: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("active") val active: String? = null,
    @SerializedName("created") val created: String? = null,
    @SerializedName("modified") val modified: String? = null,
    @SerializedName("roles") val roles: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("verified_status") val verifiedStatus: Int = 0,
    @SerializedName("step") val step: Int = 0,
    @SerializedName("profile") val profile: ProfileItem? = null, /** Classic Fields**/
    @SerializedName("classic") val classic: Boolean = false,
    @SerializedName("classic_currency") val classicCurrency: List<String> = emptyList(),
    @SerializedName("classic_platform") val classicPlatform: List<String> = emptyList(),
    @SerializedName("classic_hide_account") val classicHideAccount: List<String> = emptyList()

)
