package com.alvevik.ui.compose

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.WebViewActivity
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.components.alerts.CustomAlertDialogWarning
import com.alvevik.components.color.AppColors
import com.alvevik.payload.BottomSheetModal
import com.alvevik.ui.theme.dimen_100dp
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_150dp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_20dp
import com.alvevik.ui.theme.dimen_20sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_24sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_48dp
import com.alvevik.ui.theme.dimen_4dp
import com.alvevik.ui.theme.dimen_64dp
import com.alvevik.utils.Constants
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.DrawerViewModel
import com.brilaria.application.TradeViewModal
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.AccountData
import com.brilaria.viewModels.WatchlistViewModel
import co.yml.charts.common.extensions.isNotNull

// Account switcher sheet: lists live and demo accounts and, once an account is opened,
// shows its balance, trading details and fund/leverage actions.
@Composable
fun AccountsListingRow(
    currentRoute: String,
    accountList: MutableList<AccountData>,
    appViewModel: AppViewModel,
    navController: NavController,
    authorisedNavController: NavController,
    tradeAppViewModel: TradeViewModal,
    handleSwitchPress: (AccountData) -> Unit,
    handleBackPress: () -> Unit
) {

    var showDialog by remember { mutableStateOf(false) }
    var context = LocalContext.current
    // The warning is shown from the leverage button below. Dismissing it only resets this flag; no
    // other state changes.
    if (showDialog) {
        // ContextCompat.getString resolves the text from the Context, which works here as well as
        // inside non-composable callbacks.
        var header = ContextCompat.getString(context, R.string.warning)
        var desc = ContextCompat.getString(context, R.string.close_orders_change_leverage)
        CustomAlertDialogWarning(header,desc) {
            showDialog = false
        }
    }

    val watchlistViewModel: WatchlistViewModel = hiltViewModel()
    val drawerViewModel: DrawerViewModel = hiltViewModel()
    // Wallet entries are never listed. Deleted accounts are dropped from both lists below.
    var list = accountList.filter { it.isWallet == 0 }
    // list1 holds demoLive == 0 and is shown under the Demo tab. list2 holds demoLive == 1 and is
    // shown under Live. For example, an account with isWallet 0, isDeleted 0 and demoLive 1
    // appears only under Live.
    var list1 = list.filter { it.isDeleted == 0 && it.demoLive == 0 }
    var list2 = list.filter { it.isDeleted == 0 && it.demoLive == 1 }

    // -1 means no row is selected. Both tab handlers reset it to -1, because the index is a
    // position within the visible filtered list and would point at a different account in the
    // other list.
    var selectedIndex = remember { mutableIntStateOf(-1) }
    var showLoaded = remember { mutableStateOf(false) }
    val accountBalance = remember { mutableStateOf("") }
    val accountCurrency = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val globalSelectedAccount by appViewModel.globalSelectedAccount.collectAsState()
    var isShowDetails = remember { mutableStateOf(false) }
    // The starting tab follows the globally selected account: demoLive == 1 opens on Live.
    // remember computes this only once, so a later change to globalSelectedAccount does not move
    // the tab.
    var isShowLive = remember { mutableStateOf(globalSelectedAccount.demoLive == 1) }

    val accountDetails = tradeAppViewModel.globalAccountDetails.collectAsState()
    val accountData = tradeAppViewModel.globalAmountData.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current


    // Keyed on drawerViewModel, so the LiveData observers are registered once per view model
    // instance rather than on every recomposition. They are bound to lifecycleOwner, so LiveData
    // removes them when that owner is destroyed. Their callbacks write into accountBalance,
    // accountCurrency and showLoaded, which are held in this composable.
    LaunchedEffect(drawerViewModel) {
        // LiveData observe
        drawerViewModel.tradeTokenLiveDataForOther.observe(
            lifecycleOwner,
            drawerViewModel.getTokenObserverForOther()
        )
        drawerViewModel.accountBalanceLiveData.observe(
            lifecycleOwner,
            drawerViewModel.getAccountBalanceLiveDataResponseObserver(
                accountBalance,
                accountCurrency,
                showLoaded
            )
        )

        drawerViewModel.apiError.observe(
            lifecycleOwner,
            drawerViewModel.errorObserver(context, showLoaded)
        )

    }

    Column(
        modifier = Modifier
            .background(AppColors.BottomSheetBackground)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(dimen_24dp))
        // The details view is entered when AccountsListingItem sets the shared showDetails state.
        // The back arrow below is the only place that clears it.
        if (isShowDetails.value) {

            val dataHelper = AppSingleton.getInstance().dataHelper
            // Order matters because the click handler switches on position: 0 is deposit, 1 is
            // withdraw, 2 is change leverage. The third entry exists only on the Live tab for a
            // tradingProfile contained in DERIVATIVES_LIST, so index 2 can only be reached in that
            // case.
            val options = if (isShowLive.value && Constants.DERIVATIVES_LIST.contains(globalSelectedAccount.tradingProfile)) listOf(
                BottomSheetModal(
                    stringResource(R.string.deposit),
                    painter = painterResource(R.mipmap.deposit)
                ),
                BottomSheetModal(
                    stringResource(R.string.withdraw),
                    painter = painterResource(R.mipmap.withdrawal)
                ),
                BottomSheetModal(
                    stringResource(R.string.change_leverage),
                    painter = painterResource(R.mipmap.change_leverage)
                )

            ) else listOf(
                BottomSheetModal(
                    stringResource(R.string.deposit),
                    painter = painterResource(R.mipmap.deposit)
                ),
                BottomSheetModal(
                    stringResource(R.string.withdraw),
                    painter = painterResource(R.mipmap.withdrawal)
                )
            )
            Column(
                modifier = Modifier.padding(
                    dimen_24dp, 0.dp,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    Modifier.height(dimen_32dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Row(
                        modifier = Modifier.weight(1f)
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.back),
                            contentDescription = "",
                            modifier = Modifier
                                .size(dimen_32dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Balance, currency and the loaded flag are cleared on the way
                                    // back. Opening another account then starts from empty values
                                    // instead of showing the previous account's figures.
                                    isShowDetails.value = false
                                    accountBalance.value = ""
                                    accountCurrency.value = ""
                                    showLoaded.value = false

                                },
                            colorFilter = ColorFilter.tint(AppColors.icons_default)
                        )
                        // The heading reads the account id from the AppSingleton dataHelper, not
                        // from globalSelectedAccount.
                        CustomText(
                            dataHelper.selectedAccountForLeverage.accountId,
                            Modifier,
                            AppColors.text_heading,
                            dimen_20sp,
                            FontWeight.W600,
                            fontFamily = FontFamily(
                                Font(
                                    resId = R.font.inter_semibold
                                )
                            )
                        )
                    }

                    val currency = accountDetails.value
                    // The symbol stays empty when the details, their data or accountCurrency are
                    // null.
                    val symbol = currency.data?.accountCurrency?.let {
                        com.brilaria.utils.Utils.getCurrencySymbol(it)
                    } ?: ""

                    CustomText(
                        symbol + Utils.formatWithCommas(accountData.value.balance?.toDouble() ?: 0.0),
                        modifier = Modifier,
                        AppColors.text_brand,
                        dimen_20sp,
                        FontWeight.W600,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.inter_semibold
                            )
                        )
                    )

                }

                Spacer(modifier = Modifier.height(dimen_16dp))
                CustomText(
                    stringResource(R.string.derivatives),
                    Modifier,
                    AppColors.text_heading,
                    dimen_18sp,
                    FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(
                            resId = R.font.inter_medium
                        )
                    )
                )
                Spacer(modifier = Modifier.height(dimen_16dp))
                Row(
                    modifier = Modifier
                        .height(dimen_24dp)
                ) {

                    CustomText(
                        stringResource(com.brilaria.R.string.trade_commission),
                        Modifier.weight(1f),
                        AppColors.text_subheading,
                        dimen_14sp,
                        FontWeight.W400,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.inter_regular
                            )
                        )
                    )
                    CustomText(
                        "$2/100k",
                        Modifier,
                        AppColors.text_heading,
                        dimen_14sp,
                        FontWeight.W500,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.inter_medium
                            )
                        )
                    )
                }
                Spacer(modifier = Modifier.height(dimen_16dp))
                Row(
                    modifier = Modifier
                        .height(dimen_24dp)
                ) {

                    CustomText(
                        stringResource(R.string.leverage),
                        Modifier.weight(1f),
                        AppColors.text_subheading,
                        dimen_14sp,
                        FontWeight.W400,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.inter_regular
                            )
                        )
                    )
                    CustomText(
                        "1:100",
                        Modifier,
                        AppColors.text_heading,
                        dimen_14sp,
                        FontWeight.W500,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.inter_medium
                            )
                        )
                    )
                }
                Spacer(modifier = Modifier.height(dimen_16dp))
                // These flows are collected only while the details view is composed. The click
                // handler reads their current values when a button is pressed.
                val openTradeList = tradeAppViewModel.openTradeResponse.collectAsState()
                val pendingOrderList = tradeAppViewModel.pendingResponse.collectAsState()
                options.forEachIndexed { index, value ->

                    Row(
                        modifier = Modifier
                            .padding(0.dp, dimen_16dp, 0.dp, 0.dp)
                            .fillMaxWidth()
                            .height(dimen_64dp)
                            .background(
                                if (index == 0) AppColors.button_primary_button else AppColors.button_secondary_button,
                                RoundedCornerShape(dimen_12dp)
                            )
                            .padding(
                                dimen_16dp,
                                0.dp,
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                when (index) {
                                    0 -> {
                                        // The switch-account sheet is hidden before the web view
                                        // starts, so it is not left open underneath.
                                        appViewModel.updateShowSwitchAccount(false)
                                        // The deposit page receives the CRM token, platform=mobile
                                        // and the id of the globally selected account as query
                                        // parameters.
                                        val url =
                                            "https://portal.broker.example//fund//deposit?token=" + Utils.CRM_TOKEN + "&platform=mobile&account_id=" + globalSelectedAccount.accountId
                                        val intent =
                                            Intent(context, WebViewActivity::class.java).apply {
                                                // WebViewActivity reads the "title", "type" and
                                                // "url" extras.
                                                putExtra("title", "Deposit")
                                                putExtra("type", "deposit")
                                                putExtra("url", url)
                                            }
                                        context.startActivity(intent)
                                    }

                                    1 -> {
                                        // The sheet is hidden before the withdrawal page opens, as
                                        // for deposit.
                                        appViewModel.updateShowSwitchAccount(false)
                                        val url =
                                            "https://portal.broker.example//fund/withdrawal?token=" + Utils.CRM_TOKEN + "&platform=mobile"
                                        val intent =
                                            Intent(context, WebViewActivity::class.java).apply {
                                                // The withdrawal intent sets only "title" and "url";
                                                // no "type" extra is added.
                                                putExtra("title", "Withdrawal")
                                                putExtra("url", url)
                                            }
                                        context.startActivity(intent)
                                    }

                                    2 -> {
                                        // The leverage screen opens unless both open trades and
                                        // pending orders are non-null and non-empty. Only in that
                                        // case does the warning dialog appear instead. The lists
                                        // are read at click time through .value.
                                        if (!(openTradeList.value.isNotNull() && !openTradeList.value.data.isNullOrEmpty() && pendingOrderList.value.isNotNull() && !pendingOrderList.value.data.isNullOrEmpty())) {
                                            // The sheet is hidden before navigating, so it does
                                            // not cover the change-leverage destination.
                                            appViewModel.updateShowSwitchAccount(false)
                                            navController.navigate("changeLeverage")
                                        } else showDialog = true
                                    }

                                    3 -> {
                                        appViewModel.updateShowSwitchAccount(false)

                                    }

                                }
                            }),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Image(
                            painter = value.painter,
                            contentDescription = "",
                            modifier = Modifier.size(dimen_32dp),
                            colorFilter = ColorFilter.tint(
                                if (index == 0) AppColors.icons_white else AppColors.icons_default
                            )
                        )
                        Spacer(modifier = Modifier.width(dimen_16dp))
                        CustomText(
                            value.title,
                            Modifier,
                            AppColors.text_heading,
                            dimen_18sp,
                            FontWeight.W500,
                            fontFamily = FontFamily(
                                Font(
                                    resId = R.font.inter_medium
                                )
                            )
                        )

                    }
                }

            }


        } else {
            CustomText(
                stringResource(R.string.switch_accounts),
                Modifier
                    .padding(
                        dimen_24dp, 0.dp, 0.dp, 0.dp
                    ),
                AppColors.text_heading,
                dimen_24sp,
                FontWeight.W600,
                FontFamily(Font(resId = R.font.inter_semibold))
            )
            Spacer(modifier = Modifier.height(dimen_24dp))
            Row(
                modifier = Modifier
                    .height(dimen_48dp)
                    .padding(dimen_24dp, 0.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Switching tabs clears the fetched balance and currency along with the selection,
                // so figures from an account on the other tab are not carried over.
                CustomText(
                    stringResource(R.string.live),
                    Modifier
                        .width(dimen_100dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                            accountBalance.value = ""
                            accountCurrency.value = ""
                            isShowLive.value = true
                            selectedIndex.intValue = -1
                        }),
                    if (isShowLive.value) AppColors.text_selected else AppColors.text_unselected,
                    dimen_16sp,
                    FontWeight.W400,
                    fontFamily = FontFamily(Font(resId = R.font.inter_regular)),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.width(dimen_20dp))
                // This handler mirrors the Live tab but sets isShowLive to false.
                CustomText(
                    stringResource(R.string.demo),
                    Modifier
                        .width(dimen_100dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                            accountBalance.value = ""
                            accountCurrency.value = ""
                            isShowLive.value = false
                            selectedIndex.intValue = -1
                        }),
                    if (isShowLive.value) AppColors.text_unselected else AppColors.text_selected,
                    dimen_16sp,
                    FontWeight.W400,
                    fontFamily = FontFamily(Font(resId = R.font.inter_regular)),
                    textAlign = TextAlign.Center
                )
            }
            // Underline indicator under the selected live/demo tab
            Row(
                modifier = Modifier
                    .padding(dimen_24dp, 0.dp)
            ) {
                // The empty text acts as a 4dp underline bar. Its 100dp width and the 20dp spacer
                // match the tab labels above, so the bar sits directly under the active tab.
                CustomText(
                    "",
                    Modifier
                        .width(dimen_100dp)
                        .background(if (isShowLive.value) AppColors.text_selected else Color.Transparent)
                        .height(dimen_4dp)
                )
                Spacer(Modifier.width(dimen_20dp))
                // Only one of the two bars is coloured at a time; the other is transparent but
                // still takes its space, keeping both in place.
                CustomText(
                    "",
                    Modifier
                        .width(dimen_100dp)
                        .background(if (!isShowLive.value) AppColors.text_selected else Color.Transparent)
                        .height(dimen_4dp)
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.border_default)
            )
            Spacer(modifier = Modifier.height(dimen_24dp))
            // The same tab-to-list mapping as in the itemsIndexed call below: Live uses list2 and
            // Demo uses list1. When the chosen list is empty, a "no account" message replaces the
            // list.
            if ((isShowLive.value && list2.isNotEmpty()) || (!isShowLive.value && list1.isNotEmpty())){
                Column {
                    // The minimum height of 150dp keeps the sheet from collapsing when only one or
                    // two accounts are listed.
                    LazyColumn(
                        modifier = Modifier
                            .heightIn(min = dimen_150dp)
                    ) {
                        // The index given to each item is its position within the filtered list,
                        // and selectedIndex is compared against that same position.
                        itemsIndexed(if (isShowLive.value) list2 else list1) { index, it ->
                            AccountsListingItem(
                                index = index,
                                account = it,
                                globalSelectedAccount = globalSelectedAccount,
                                selectedIndex = selectedIndex,
                                currentRoute = currentRoute,
                                appViewModel = appViewModel,
                                tradeAppViewModel = tradeAppViewModel,
                                context = context,
                                handleSwitchPress = handleSwitchPress,
                                showLoaded = showLoaded,
                                accountDetails = accountDetails.value,
                                accountData = accountData.value,
                                accountBalance = accountBalance,
                                showDetails = isShowDetails,
                                drawerViewModel = drawerViewModel
                            )
                        }
                    }
                }
            }
            else {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The message text follows the active tab, matching the emptiness check above.
                    if (isShowLive.value) CustomText(
                        stringResource(R.string.no_live_account),
                        Modifier.fillMaxWidth(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(resId = R.font.inter_regular)),
                        textAlign = TextAlign.Center
                    ) else CustomText(
                        stringResource(R.string.no_demo_account),
                        Modifier.fillMaxWidth(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(resId = R.font.inter_regular)),
                        textAlign = TextAlign.Center
                    )
                }
            }

        }
    }

}
