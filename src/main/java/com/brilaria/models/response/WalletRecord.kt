/*
 * Holds one wallet transaction parsed by Gson, with each property bound to a snake_case JSON key
 * by @SerializedName. Every parameter has a default, so Kotlin emits a no-argument constructor,
 * and keys absent from the JSON keep these defaults.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * The amount is kept as a String, and the type, method and status stay raw integer codes; the
 * second-wallet, bank and payment fields stay null unless sent.
 */
data class WalletRecord(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("account_id")
    val accountId: String = "",
    @SerializedName("transaction_type")
    val transactionType: Int? = 0,
    @SerializedName("transaction_method")
    val transactionMethod: Int? = 0,
    @SerializedName("currency")
    val currency: String = "",
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("ticket")
    val ticket: String = "",
    @SerializedName("ticket_id")
    val ticketId: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("description")
    val description: String = "",
    @SerializedName("transaction_date")
    val transactionDate: String = "",
    @SerializedName("created")
    val created: String = "",
    @SerializedName("wallet_no")
    val walletNo: String = "",
    @SerializedName("wallet_id")
    val walletId: Int = 0,
    @SerializedName("second_wallet_no")
    val secondWalletNo: String? = null,
    @SerializedName("second_wallet_id")
    val secondWalletId: String? = null,
    @SerializedName("account_no")
    val accountNo: String? = null,
    @SerializedName("bank_name")
    val bankName: String? = null,
    @SerializedName("online_payment_id")
    val onlinePaymentId: String? = null,
    @SerializedName("method")
    val method: String? = null
)
