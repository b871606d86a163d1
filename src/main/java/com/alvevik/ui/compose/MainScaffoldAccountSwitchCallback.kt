/*
 * Handles an account chosen in the switcher by tearing down the trade connection, hiding the
 * switcher, flagging a global account switch and requesting a trade token for the chosen account.
 */
package com.alvevik.ui.compose

import androidx.compose.runtime.State
import com.alvevik.application.AppViewModel
import com.alvevik.payload.req.TradeTokenRequest
import com.alvevik.viewmodels.DrawerViewModel
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountData
import com.brilaria.utils.TradeUtils

class MainScaffoldAccountSwitchCallback(
    private val globalSelectedAccount: State<AccountData>,
    private val appViewModel: AppViewModel,
    private val tradeAppViewModel: TradeViewModal,
    private val drawerViewModel: DrawerViewModel
) : (AccountData) -> Unit {
    override fun invoke(acc: AccountData) {
        // Comparing by accountId makes a repeat pick of the current account a no-op, so nothing
        // disconnects.
        if (globalSelectedAccount.value.accountId != acc.accountId) {
            TradeUtils.disconnect()
            appViewModel.updateShowSwitchAccount(false)
            tradeAppViewModel.updateGlobalAccountSwitch(true)
            drawerViewModel.getTradeToken(TradeTokenRequest().apply { this.accountId = acc.accountId })
        }
    }
}
