/*
 * Renders one row of an account list: a logo, a balance label and value, and a trailing action
 * icon. A row is highlighted when the selectedIndex state passed in equals its index, and this
 * composable itself writes that state during composition whenever the row's accountId matches the
 * globally selected account. The selected account's balance comes from the live accountDetails and
 * accountData states, while other rows read the accountBalance string. Taps on the row and on the
 * icon are handed to AccountsListingRowSwitchAction and AccountsListingRowTradeAction, together
 * with the states they receive.
 */
package com.alvevik.ui.compose

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.progress.Progress
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_25dp
import com.alvevik.ui.theme.dimen_45dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.viewmodels.DrawerViewModel
import com.brilaria.application.AmountData
import com.brilaria.application.TradeViewModal
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.AccountData
import com.brilaria.ui.theme.dimen_72dp
import com.brilaria.utils.Utils

@Composable
fun LazyItemScope.AccountListItem(
    items: List<AccountData>,
    globalSelectedAccount: State<AccountData>,
    selectedIndex: MutableIntState,
    index: Int,
    currentRoute: String,
    appViewModel: AppViewModel,
    tradeAppViewModel: TradeViewModal,
    context: Context,
    handleSwitchPress: ((AccountData) -> Unit),
    showLoaded: MutableState<Boolean>,
    accountDetails: State<AccountBalanceResponse>,
    accountData: State<AmountData>,
    accountBalance: MutableState<String>,
    isShowDetails: MutableState<Boolean>,
    drawerViewModel: DrawerViewModel
) {
    // Throws if index is outside items, so callers must pass an index taken from the same list.
    val data = items[index]
    // This only ever sets selectedIndex and never clears it, so after a recomposition the
    // highlight follows the globally selected account even if the index was changed elsewhere.
    if (globalSelectedAccount.value.accountId == data.accountId) {
        selectedIndex.intValue = index
    }
    // The row background compares selectedIndex with this row's index, so exactly the row whose
    // index is stored gets the secondary-button colour and the rest stay transparent.
    Row(
        modifier = Modifier
            .padding(horizontal = dimen_24dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                // A tap on another account switches to it (or, on the leverage screen, picks it).
                onClick = AccountsListingRowSwitchAction(currentRoute, data, appViewModel, selectedIndex, index, tradeAppViewModel, context, handleSwitchPress),
            )
            .height(dimen_72dp)
            .background(
                color = if (selectedIndex.intValue == index) AppColors.Factory.button_secondary_button else Color.Transparent,
                shape = RoundedCornerShape(dimen_12dp)
            )
            .padding(horizontal = dimen_16dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every row shows the same logo, whatever account it holds.
        Image(
            painter = painterResource(R.mipmap.dealer_logo),
            contentDescription = "",
            modifier = Modifier.size(dimen_45dp)
        )
        Spacer(modifier = Modifier.width(dimen_16dp))
        // Weight 1f gives the text column all width left after the logo and icon, keeping the icon
        // pinned to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            CustomText(
                text = stringResource(R.string.available_balance),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(dimen_5dp))
            // The selected account shows the live balance with its currency symbol, others the cached balance
            CustomText(
                text = if (data.accountId == globalSelectedAccount.value.accountId) "${
                    accountDetails.value.data?.accountCurrency?.let { Utils.getCurrencySymbol(it) } ?: ""
                } ${
                    com.alvevik.utils.Utils.formatWithCommas(accountData.value.balance?.toDouble() ?: 0.0)
                }" else if (accountBalance.value.isNotEmpty()) com.alvevik.utils.Utils.formatWithCommas(
                    accountBalance.value.toDouble()
                ) else "-",
                color = AppColors.Factory.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // While showLoaded is true the icon and its tap target are replaced by a progress
        // indicator, so the icon action cannot be started again until the flag is reset.
        if (showLoaded.value) {
            Progress(true, true)
        } else {
            // The selected account gets the three-dot icon and every other account the refresh
            // icon; the tap builds the trade action from the current states and calls it at once.
            Image(
                painter = painterResource(if (globalSelectedAccount.value.accountId == data.accountId) R.mipmap.three_dot else R.mipmap.refresh),
                contentDescription = "",

                modifier = Modifier
                    .size(dimen_25dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            AccountsListingRowTradeAction(
                                globalSelectedAccount,
                                data,
                                isShowDetails,
                                showLoaded,
                                drawerViewModel
                            )()
                        }
                    ),
                colorFilter = ColorFilter.tint(AppColors.Factory.icons_default)
            )
        }
    }
}
