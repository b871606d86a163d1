/*
 * Holds one user record parsed from a JSON response with Gson. Each property is bound to its JSON
 * key by @SerializedName, so Kotlin names can change without affecting parsing. Because every
 * constructor parameter has a default, Kotlin emits a no-argument constructor that Gson uses, so
 * keys missing from the response keep the defaults shown here (0, empty text or null).
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Generated equals, hashCode and copy cover every property, including isEmailLogin. That is the
 * only var, so changing it after parsing also changes the instance's equality and hash. The token
 * key lands in crmToken. Roles defaults to the four-character text "null", not a null reference,
 * so an absence check must compare against that string. Only demoLiveSelection and profile are
 * declared nullable.
 */
data class User(
    @SerializedName("admin_id") val adminId: Int = 0,
    @SerializedName("ib_id") val ibId: Int = 0,
    @SerializedName("email") val email: String = "",
    @SerializedName("password") val password: String = "",
    @SerializedName("username") val userName: String = "",
    @SerializedName("currency") val currency: String = "",
    @SerializedName("client_code") val clientCode: String = "",
    @SerializedName("pan_no") val panNo: String = "",
    @SerializedName("mobile_no") val mobileNo: String = "",
    @SerializedName("country") val country: String = "",
    @SerializedName("step") val step: Int = 0,
    @SerializedName("active") val active: String = "",
    @SerializedName("lang") val lang: String = "",
    @SerializedName("pro_user") val proUser: Int = 0,
    @SerializedName("pro_by_rm") val proByRm: String = "",
    @SerializedName("fresh_user") val freshUser: String = "",
    @SerializedName("first_deposit") val firstDeposit: String = "",
    @SerializedName("lead_type") val leadType: Int = 0,
    @SerializedName("lead_from") val leadFrom: String = "",
    @SerializedName("account_type") val accountType: Int = 0,
    @SerializedName("risk_score") val riskScore: Int = 0,
    @SerializedName("crypto_limit") val cryptoLimit: String = "",
    @SerializedName("created") val created: String = "",
    @SerializedName("modified") val modified: String = "",
    @SerializedName("forgotPasswordHash") val forgotPasswordHash: String = "",
    @SerializedName("hashDateTime") val hashDateTime: String = "",
    @SerializedName("verified_status") val verifiedStatus: Int = 0,
    @SerializedName("verified_by_rm") val verifiedByRm: String = "",
    @SerializedName("verified_date") val verifiedDate: String = "",
    @SerializedName("reject_reason") val rejectReason: String = "",
    @SerializedName("close_status") val closeStatus: Int = 0,
    @SerializedName("close_by_rm") val closeByRm: String = "",
    @SerializedName("close_date") val closeDate: String = "",
    @SerializedName("unread_notification") val unreadNotification: Int = 0,
    @SerializedName("any_unread_for_admin") val unreadForAdmin: Int = 0,
    @SerializedName("user_id_old") val userIdOld: Int = 0,
    @SerializedName("email_reminder") val emailReminder: Int = 0,
    @SerializedName("is_sync_flag") val isSyncFlag: Int = 0,
    @SerializedName("email_otp") val emailOtp: Int = 0,
    @SerializedName("demo_live_selection") val demoLiveSelection: String? = null,
    @SerializedName("roles") val roles: String = "null",
    @SerializedName("is_email_verified") val isEmailVerified: Int = 0,
    @SerializedName("token") val crmToken: String = "",
    @SerializedName("profile") val profile: Profile? = null,
    @SerializedName("is_email_login") var isEmailLogin: Int = 0
)
