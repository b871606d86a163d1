/*
 * Shows a user's deposit and withdrawal history as a two-tab list. TransactionView asks
 * TransactionsViewModel for a list and observes its LiveData into remembered Compose state. It
 * then draws each record with TransactionRow or TransactionWithdrawalRow, depending on which
 * FilterView pill is selected. The selected tab index is shared: FilterView reads it to highlight
 * a pill and writes it on tap, and the list area reads it to choose which cached response to draw.
 * TwoText lays out every "label : value" pair inside a row.
 */
package com.alvevik.ui.compose.home.transactions

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.nodata.NoDataScreen
import com.alvevik.components.text.CustomText
import com.alvevik.payload.req.DepositRequest
import com.alvevik.payload.req.WithdrawalRequest
import com.alvevik.payload.res.DepositListResponse
import com.alvevik.payload.res.Records
import com.alvevik.payload.res.WithdrawalListResponse
import com.alvevik.payload.res.WithdrawalRecords
import com.alvevik.ui.theme.*
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.TransactionsViewModel

/**
 * Entry point for the transactions tab; it only forwards the AppViewModel to TransactionView.
 */
@Composable
fun TransactionScreen(appViewModel: AppViewModel) {
    TransactionView(appViewModel)
}


/**
 * Builds the screen in three stages: lifecycle-bound observers fill the cached responses, an
 * effect keyed on the current pager page requests a list, and the layout draws whichever cached
 * list matches the selected tab.
 */
@Composable
fun TransactionView(appViewModel: AppViewModel ) {
    // The composition's lifecycle owner binds every LiveData observer below, so observers stop
    // delivering when that lifecycle is destroyed.
    val owner: LifecycleOwner = LocalLifecycleOwner.current
    val pagerState = rememberPagerState(pageCount = { 2 })
    // Shared with each FilterView through its MutableState<Int> parameter; 0 selects deposits and
    // 1 selects withdrawals.
    val selectedTabIndex = remember { mutableIntStateOf(0) }

    // Holds the last withdrawal response that had records, starting from a default-constructed
    // response until one arrives.
    val withdrawalListResponse = remember { mutableStateOf(WithdrawalListResponse()) }
    val depositListResponse = remember { mutableStateOf(DepositListResponse()) }

    // Resolved through Hilt and reused across recompositions, so the LaunchedEffect keyed on it
    // runs once for this instance.
    val mViewModel: TransactionsViewModel = hiltViewModel()

    val ctx = LocalContext.current

    // Registers the observers once per view model rather than on every recomposition, which would
    // otherwise stack duplicate observers.
    LaunchedEffect(mViewModel) {
        mViewModel.depositListLiveData.observe(owner, Observer { response ->
            if (!response.data?.records.isNullOrEmpty())
                // Only responses with a non-empty record list replace the cached one, so an empty
                // or record-less response leaves the previously shown list on screen.
                depositListResponse.value = response!!
        })

        mViewModel.withdrawalListLiveData.observe(owner, Observer { response ->
            if (!response.data?.records.isNullOrEmpty())
                // Same rule as deposits: a withdrawal response without records never overwrites
                // what is already cached.
                withdrawalListResponse.value = response!!
        })

        // Every emitted error message goes to Utils.showMessage (a toast, or the token refresh on a
        // 401), using the context captured when this composable was first composed.
        mViewModel.apiError.observe(
            owner,
            Observer { s -> TransactionShowMessageCallback(ctx)(s) })
    }


    // Re-runs whenever the current page changes; page 0 requests deposits and page 1 requests
    // withdrawals, each with a default request object.
    LaunchedEffect(pagerState.currentPage) {
        when (pagerState.currentPage) {
            0 -> {
                mViewModel.getDepositList(DepositRequest())
            }
            1 -> {
                mViewModel.getWithdrawalList(WithdrawalRequest())
            }
        }
    }

    // The order of this list fixes the tab indexes, so deposits must stay first and withdrawals
    // second to match the branches of the when below.
    val filterList = listOf(
        stringResource(R.string.deposits),
        stringResource(R.string.withdrawals),
    )


    // IME insets padding lifts the content above the soft keyboard when it is shown.
    Column(
        Modifier
            .background(color = AppColors.Factory.background)
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime)
            .padding(horizontal = dimen_24dp)
       ) {
        CustomText(
            text = stringResource(id = R.string.transactions),
            modifier = Modifier.padding(top = dimen_8dp),
            color = AppColors.Factory.text_heading,
            fontSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(dimen_32dp))
        LazyRow(Modifier.height(dimen_56dp)) {
            itemsIndexed(filterList) { index, filterName ->
                FilterView(selectedTabIndex, index, filterName) {
                    // A tap only changes which cached response is drawn below; it triggers a
                    // recomposition of the list area and sends no request itself.
                    selectedTabIndex.intValue = index
                }
            }
        }
        Spacer(modifier = Modifier.height(dimen_24dp))
        Column() {
            // Any index other than 0 or 1 falls into the empty else branch and draws nothing.
            when (selectedTabIndex.intValue) {
                0 -> {
                    // If the cached deposit response has records, each one becomes a
                    // TransactionRow; otherwise NoDataScreen shows the "not available" text with
                    // an empty second argument.
                    val records = depositListResponse.value.data!!
                    if (records.records.isNotEmpty())
                        LazyColumn(modifier = Modifier.padding(horizontal = dimen_16dp)) {
                            itemsIndexed(depositListResponse.value.data!!.records) { _, item ->
                                TransactionRow(item)
                            }
                        }
                    else NoDataScreen(
                        stringResource(R.string.not_available),
                        ""
                    )
                }
                1 -> {
                    // Mirrors the deposit branch, using the cached withdrawal response and
                    // TransactionWithdrawalRow.
                    val records = withdrawalListResponse.value.data!!
                    if (records.records.isNotEmpty())
                        LazyColumn(modifier = Modifier.padding(horizontal = dimen_16dp)) {
                            itemsIndexed(withdrawalListResponse.value.data!!.records) { _, item ->
                                TransactionWithdrawalRow(item)
                            }
                        }
                    else NoDataScreen(
                        stringResource(R.string.not_available),
                        ""
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Draws one deposit record in a fixed 80dp block: ID, status badge and amount on top, then
 * currency, date and method, then a 1dp divider.
 */
@Composable
fun TransactionRow(item: Records) {
    Column (Modifier.height(dimen_80dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the ID and badge all width left over after the amount on the right.
            Row(Modifier.weight(1f),verticalAlignment = Alignment.CenterVertically){
                CustomText(
                    text = item.transactionId,
                    color = AppColors.Factory.text_heading,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.width(dimen_10dp))
                // Status "2" is treated as declined and gets the loss colour; every other status
                // value, including unknown ones, counts as success with the profit colour.
                val color = if (item.paymentStatus == "2") AppColors.Factory.text_loss else AppColors.Factory.text_profit

                // Badge fill and border both use the status colour at 25% alpha, while the label
                // text keeps the heading colour.
                Column (Modifier
                    .background(color.copy(0.25f), RoundedCornerShape(dimen_4dp))
                    .border(1.2.dp, color.copy(0.25f), RoundedCornerShape(dimen_4dp))
                    .padding(dimen_5dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
                    CustomText(
                        text = if (item.paymentStatus == "2") "Decline" else "Success",
                        color = AppColors.Factory.text_heading,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // The amount is shown as the currency symbol, a space and the amount formatted to two
            // decimals by Utils.formatNumber.
            TwoText("Amount", Utils.getCurrencySymbol(item.currency)+" "+Utils.formatNumber(item.amount.toDouble(),2), Modifier)
        }
        Spacer(modifier = Modifier.height(dimen_10dp))
        Row (verticalAlignment = Alignment.CenterVertically) {
            TwoText("Deposit Currency", item.currency, Modifier)
            Spacer(modifier = Modifier.width(dimen_5dp))
            // Keeps only the text before the first "T", which turns a timestamp like "dateTtime"
            // into just "date"; a value with no "T" is shown whole. Weight 1 lets the date take
            // the space between currency and method.
            TwoText("Date", item.paymentDate.split("T")[0], Modifier.weight(1f))
            Spacer(modifier = Modifier.width(dimen_5dp))
            TwoText("Method", item.methodLabel, Modifier)
        }
        Spacer(modifier = Modifier.height(dimen_10dp))
        Box(
            modifier = Modifier
                .height(dimen_1dp)
                .fillMaxWidth()
                .background(AppColors.Factory.border_default)
        )
    }
}

/**
 * Same layout as TransactionRow, but for a withdrawal record: it shows the ticket instead of a
 * transaction ID and uses a three-way status label.
 */
@Composable
fun TransactionWithdrawalRow(item: WithdrawalRecords) {
    Column (Modifier.height(dimen_80dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Row (Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically){
                CustomText(
                    text = item.ticket,
                    color = AppColors.Factory.text_heading,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.width(dimen_10dp))
                // Background colour and border colour are picked separately by status.
                val color= when (item.withdrawalStatus) {
                    "0" -> AppColors.Factory.text_brand
                    "1" -> AppColors.Factory.text_brand
                    "2" -> AppColors.Factory.text_brand
                    else -> AppColors.Factory.text_brand
                }
                val color1= when (item.withdrawalStatus) {
                    "0" -> AppColors.Factory.text_brand
                    "1" -> AppColors.Factory.text_brand
                    "2" -> AppColors.Factory.text_brand
                    else -> AppColors.Factory.text_brand
                }

                Column (Modifier
                    .background(color.copy(0.25f), RoundedCornerShape(dimen_4dp))
                    .border(1.2.dp, color1.copy(0.25f), RoundedCornerShape(dimen_4dp))
                    .padding(dimen_5dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
                    CustomText(
                        text = when (item.withdrawalStatus) {
                            "0" -> "Pending"
                            "1" -> "Processed"
                            else -> "Rejected"
                        },
                        color = AppColors.Factory.text_heading,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            TwoText("Amount", Utils.getCurrencySymbol(item.currency)+" "+Utils.formatNumber(item.amount.toDouble(),2), Modifier)
        }
         Spacer(modifier = Modifier.height(dimen_10dp))
        Row (verticalAlignment = Alignment.CenterVertically) {
            TwoText("Currency", item.currency, Modifier)
            Spacer(modifier = Modifier.width(dimen_5dp))
            // Same date trimming as the deposit row: text before the first "T", or the whole
            // string if none.
            TwoText("Date", item.withdrawalDate.split("T")[0], Modifier.weight(1f))
            Spacer(modifier = Modifier.width(dimen_5dp))
            TwoText("Method", item.methodLabel, Modifier)
        }
          Spacer(modifier = Modifier.height(dimen_10dp))
        Box(
            modifier = Modifier
                .height(dimen_1dp)
                .fillMaxWidth()
                .background(AppColors.Factory.border_default)
        )
    }
}

/**
 * Draws a label and a value side by side, with the modifier applied to the row so callers can
 * weight it.
 */
@Composable
fun TwoText(title: String, value: String, modifier: Modifier) {
    Row (horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        CustomText(
            text = if (title.isEmpty()) title else "$title : ",
            color = AppColors.Factory.text_heading,
            fontSize = dimen_12sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
        )
        CustomText(
            text = value,
            color = AppColors.Factory.text_heading,
            fontSize = if(value.contains("$")) dimen_14sp else dimen_10sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
        )
    }
}

/**
 * One pill-shaped tab: it highlights itself when selectedIndex equals its own index and reports
 * taps through onTap, leaving the state change to the caller.
 */
@Composable
fun FilterView(selectedIndex: MutableState<Int>, index: Int, filterName: String, onTap: () -> Unit) {
    // Remembered so the same interaction source survives recompositions of this pill.
    val interactionSource = remember { MutableInteractionSource() }
    // The 8dp end padding sits before clickable and background in the chain, so it forms a gap
    // between pills that is neither tappable nor coloured.
    val modifier = Modifier
        .padding(start = 0.dp, top = 0.dp, end = dimen_8dp, bottom = 0.dp)
        .height(dimen_40dp)
        .width(dimen_100dp)

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null) { onTap() }
            .background(
                color = if (selectedIndex.value == index) com.brilaria.components.color.AppColors.Factory.tab_active else com.brilaria.components.color.AppColors.Factory.tab_background,
                shape = RoundedCornerShape(dimen_50dp)
            )
    ) {
        // Selected pills use white text on the active background; unselected ones use the heading
        // colour.
        CustomText(
            text = filterName, color = if (index == selectedIndex.value) AppColors.Factory.whites_default else AppColors.Factory.text_heading,
            fontSize = dimen_14sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
            )
    }
}
