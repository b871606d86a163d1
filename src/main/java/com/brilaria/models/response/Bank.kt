/*
 * Holds one bank account or payment card record that Gson builds from JSON, with each property
 * bound to a snake_case key through its SerializedName annotation.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and Gson uses
 * it. Keys missing from the JSON keep these defaults: empty strings, method 0, and -1 for
 * isVerified, status and isDeleted. So an absent flag reads -1, which is distinct from a sent 0.
 */
data class Bank(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("account_no")
    val accountNo: String = "",
    @SerializedName("holder_name")
    val holderName: String = "",
    @SerializedName("bank_name")
    val bankName: String = "",
    @SerializedName("bank_code")
    val bankCode: String = "",
    @SerializedName("ifsc")
    val ifsc: String = "",
    @SerializedName("sort_code")
    val sortCode: String = "",
    @SerializedName("micr")
    val micr: String = "",
    @SerializedName("bank_address")
    val bankAddress: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("online_payment_id")
    val onlinePaymentId: String = "",
    @SerializedName("last_digit_card")
    val lastDigitCard: String = "",
    @SerializedName("card_month")
    val cardMonth: String = "",
    @SerializedName("card_year")
    val cardYear: String = "",
    @SerializedName("ecommpay_token")
    val eCommPayToken: String = "",
    @SerializedName("method")
    val method: Int = 0,
    @SerializedName("is_verified")
    val isVerified: Int = -1,
    @SerializedName("status")
    val status: Int = -1,
    @SerializedName("is_deleted")
    val isDeleted: Int = -1,
    @SerializedName("created")
    val created: String = "",
    @SerializedName("modified")
    val modified: String = ""
)
