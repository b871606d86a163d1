/*
 * Describes one trading entry with its account ids, username, currency, display name, demoLive
 * value and numeric trader user id; every field may be null.
 */
package com.community.models.response.register

data class TRADING(
    val accountId: String? = null,
    val actAccountId: String? = null,
    val actUsername: String? = null,
    val melvobexAccountAddress: String? = null,
    val currency: String? = null,
    val demoLive: String? = null,
    val displayName: String? = null,
    val traderUserId: Int? = null
)
