/*
 * Holds the selected account's identifiers and user details; each field except the Int
 * tradeUserID, which starts at 0, is a nullable String defaulting to empty.
 */
package com.brilaria.application

data class SelectedAccountInformation(
    var accountID: String? = "",
    var userType: String? = "",
    var userName: String? = "",
    var platform: String? = "",
    var actTraderID: String? = "",
    var tpdDataID: String? = "",
    var tradeUserID: Int = 0,
    var leaderUUID: String? = "",
)
