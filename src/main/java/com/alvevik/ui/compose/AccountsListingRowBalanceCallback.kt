/*
 * Writes a balance response into three Compose states owned by the caller, turning the loading
 * flag off before filling the amount and currency text.
 */
package com.alvevik.ui.compose

import androidx.compose.runtime.MutableState

import com.brilaria.models.response.AccountBalanceResponse

/** Stores the fetched balance and currency and hides the loader. */
internal class AccountsListingRowBalanceCallback(
    private val showLoaded: MutableState<Boolean>,
    private val accountBalance: MutableState<String>,
    private val accountCurrency: MutableState<String>
) : (AccountBalanceResponse) -> Unit {
    override fun invoke(response: AccountBalanceResponse) {
        showLoaded.value = false
        // Missing data or amount shows as "0.0", while a missing currency on the next line becomes
        // the text "null".
        accountBalance.value = (response.data?.amount ?: 0.0).toString()
        accountCurrency.value = response.data?.accountCurrency.toString()
    }
}
