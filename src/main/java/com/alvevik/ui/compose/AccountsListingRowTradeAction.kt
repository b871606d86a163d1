/*
 * Handles a tap on an account row's trade control by comparing the row's account id with the
 * globally selected one. On a match, it stores the row's account for leverage in the shared helper
 * and opens the details view. For any other account, it shows the loader and asks the drawer view
 * model for a trade token.
 */
package com.alvevik.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.alvevik.application.AppSingleton
import com.alvevik.payload.req.TradeTokenRequest
import com.alvevik.viewmodels.DrawerViewModel
import com.brilaria.models.response.AccountData

/** Shows details for the selected account, otherwise requests a trade token for the tapped one. */
internal class AccountsListingRowTradeAction(
    private val globalSelectedAccount: State<AccountData>,
    private val item: AccountData,
    private val isShowDetails: MutableState<Boolean>,
    private val showLoaded: MutableState<Boolean>,
    private val drawerViewModel: DrawerViewModel
) : () -> Unit {
    override fun invoke() {
        if (globalSelectedAccount.value.accountId == item.accountId) {
            val helper = AppSingleton.getInstance().dataHelper
            helper.selectedAccountForLeverage = item
            AppSingleton.getInstance().dataHelper = helper
            isShowDetails.value = true
        } else {
            // The balance and error callbacks are what set this flag back to false.
            showLoaded.value = true
            val tokenRequest = TradeTokenRequest().apply {
                accountId = item.accountId
            }
            drawerViewModel.getTradeTokenForOther(tokenRequest)
        }
    }
}
