package com.alvevik.ui.compose

import com.alvevik.payload.res.TradeTokenResponse
import com.alvevik.viewmodels.DrawerViewModel

/** Uses the received trade token to fetch the balance of the other account. */
internal class AccountsListingRowTokenCallback(
    private val drawerViewModel: DrawerViewModel
) : (TradeTokenResponse) -> Unit {
    override fun invoke(response: TradeTokenResponse) {
        // The token issued for the tapped account is what authorises reading that account's
        // balance.
        drawerViewModel.fetchAccountBalanceForOtherAccount(response.data.token)
    }
}
