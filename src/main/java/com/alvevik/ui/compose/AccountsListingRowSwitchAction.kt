/*
 * Runs the account switch when a row is tapped, and the current route name picks one of two paths.
 * On the leverage route, it only records the account in the shared data helper and hides the
 * switcher. On any other route, it moves the selection and passes the account to both view models,
 * the saved details and the caller's handler.
 */
package com.alvevik.ui.compose

import android.content.Context

import androidx.compose.runtime.MutableIntState

import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.utils.Utils
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountData

/** Stable lambda for the "switch account" tap action. */
internal class AccountsListingRowSwitchAction(
    private val currentRoute: String,
    private val item: AccountData,
    private val appViewModel: AppViewModel,
    private val selectedIndex: MutableIntState,
    private val index: Int,
    private val tradeAppViewModel: TradeViewModal,
    private val context: Context,
    private val handleSwitchPress: (AccountData) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (currentRoute == "changeLeverage") {
            val helper = AppSingleton.getInstance().dataHelper
            helper.selectedAccountForLeverage = item
            AppSingleton.getInstance().dataHelper = helper
            appViewModel.updateShowSwitchAccount(false)
        } else {
            // Records this row's position as the selection before the account is passed on.
            selectedIndex.intValue = index
            appViewModel.updateGlobalAccountID(item)
            tradeAppViewModel.updateGlobalAccountID(item)
            Utils.setSelectedAccountDetails(context, item)
            handleSwitchPress(item)
        }
    }
}
