/*
 * Holds one withdrawal record as Gson reads it from JSON, with one property per key. Amounts, the
 * conversion rate and dates stay as strings, so any parsing or arithmetic falls to the code that
 * reads them. The deleted, locked and downloaded flags are integers rather than booleans.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor; Gson can then build the
 * object and leave a default wherever a key is absent. Keys mix snake_case, upper case and
 * camelCase, so each annotation must match exactly. Only walletNo can be null.
 */
data class WithdrawalRecords(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("user_id")
    val userId: String = "",

    @SerializedName("amount")
    val amount: String = "",

    @SerializedName("account_id")
    val accountId: String = "",

    @SerializedName("currency")
    val currency: String = "",

    @SerializedName("withdrawal_type")
    val withdrawalType: String = "",

    @SerializedName("withdrawal_method")
    val withdrawalMethod: String = "",

    @SerializedName("method_id")
    val methodId: String = "",

    @SerializedName("conversion_rate")
    val conversionRate: String = "",

    @SerializedName("withdrawal_status")
    val withdrawalStatus: String = "",

    @SerializedName("from_wallet")
    val fromWallet: Int = 0,

    @SerializedName("ticket")
    val ticket: String = "",

    @SerializedName("ticket_id")
    val ticketId: String = "",

    @SerializedName("withdrawal_date")
    val withdrawalDate: String = "",

    @SerializedName("withdrawal_notes")
    val note: String = "",

    @SerializedName("is_deleted")
    val isDeleted: Int = 0,

    @SerializedName("IS_LOCKED")
    val isLocked: Int = 0,

    @SerializedName("process_type")
    val processType: String = "",

    @SerializedName("LOCKED_ON")
    val lockedOn: String = "",

    @SerializedName("LOCKED_BY")
    val lockedBy: Int = 0,

    @SerializedName("withdrawal_internal_status")
    val withdrawalInternalStatus: Int = 0,

    @SerializedName("downloaded")
    val downloaded: Int = 0,

    @SerializedName("tradingComment")
    val tradingComment: String = "",

    @SerializedName("ticket_txnid")
    val ticketTxnId: String = "",

    @SerializedName("modified")
    val modified: String = "",

    @SerializedName("created")
    val created: String = "",

    @SerializedName("amount_in_eur")
    val amountInEur: String = "",

    @SerializedName("wallet_no")
    val walletNo: String? = null,

    @SerializedName("method_label")
    val methodLabel: String = ""
)
