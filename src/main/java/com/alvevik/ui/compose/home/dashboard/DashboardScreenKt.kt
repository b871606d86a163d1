/*
 * Builds the dashboard's pieces: a lazy list of sections with a sort sheet, an account statistics
 * card, a short news list with a details sheet, and a pie chart with a table that splits holdings
 * by instrument type. The statistics card and the pie chart read account, balance and trade state
 * from AppViewModel and TradeViewModal. Both also take the shared `messages` list of socket
 * responses. Invested amounts come from getTotalInvestedAmount and getInvestedAmount. These match
 * each open trade to the last socket message with the same symbol, convert its price to the
 * account currency and take margin for CFD trades or full value for others. Every figure is
 * recomputed on each recomposition rather than cached, so a new socket message or view-model
 * emission redraws the totals.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.sheets.BottomSheet
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_24sp
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.community.ui.theme.dimen_90dp
import com.alvevik.application.AppViewModel
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_15dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_1dp
import com.alvevik.ui.theme.dimen_200dp
import com.alvevik.ui.theme.dimen_25dp
import com.alvevik.ui.theme.dimen_2dp
import com.alvevik.ui.theme.dimen_50dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.ui.theme.dimen_60dp
import com.alvevik.ui.theme.dimen_6dp
import com.alvevik.ui.theme.dimen_70dp
import com.alvevik.utils.Utils
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.socket.SocketResponse
import kotlin.math.roundToInt
import com.alvevik.payload.res.NewsResponse
import com.alvevik.payload.res.RecordsNews
import com.alvevik.ui.compose.home.news.NewsDetailsScreen
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.draw.clip
import coil.compose.rememberAsyncImagePainter
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_80dp
import com.alvevik.ui.theme.dimen_8dp
import com.brilaria.ui.theme.dimen_72dp
import androidx.compose.ui.unit.dp
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_40dp
import com.brilaria.application.TradeSingleton
import io.ralnevik.common.animation.fadeInAnimation
import io.ralnevik.pie.PieChart
import io.ralnevik.pie.Pies
import io.ralnevik.pie.Slice
import io.ralnevik.pie.renderer.FilledSliceDrawer
import java.util.Locale
import kotlin.random.Random
import androidx.compose.runtime.State
import com.alvevik.payload.res.RealisedPNLResponse
import com.alvevik.payload.res.TopGainerResponse
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.HistoryOrdersResponse
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.OrderData
import com.brilaria.models.response.OrderJournalResponse
import com.brilaria.models.response.PendingTradeResponse
import java.time.LocalDate
import java.time.ZoneId
import java.util.LinkedHashMap

/**
 * Renders every section as two lazy items: the content returned by SectionItemContent, then the
 * section's own compose output. The selected sort index and the sheet flag are kept here and
 * handed to both the items and the sheet, so a change made in one is seen by the others.
 */
@Composable
fun SectionList(sections: List<Section>, onTap: (Int, Int) -> Unit) {
    // The same fixed list of indexes 0, 1 and 2 is passed to every section item, whatever the
    // number of sections.
    val getIndex = listOf(0, 1, 2)
    // Remembered so the chosen sort position survives recomposition; it starts at 0, the first
    // entry.
    val selectedIndex = remember { mutableStateOf(0) }
    val isShowBottomSheet = remember { mutableStateOf(false) }
    // skipPartiallyExpanded = true means the sheet is either fully open or hidden, with no
    // half-height stop.
    val filterBottomSheet =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scope is tied to this composable, so coroutines launched from the dismiss callback are
    // cancelled if SectionList leaves composition.
    val scope = rememberCoroutineScope()
    // The two labels are resolved from resources on each composition and passed to
    // SectionListContent in this order, so their positions line up with the sort index it sets.
    val listOfType = listOf(
        stringResource(id = R.string.asset_type),
        stringResource(id = R.string.instrument)
    )

    // The sheet is composed only while isShowBottomSheet is true; dismissing it runs
    // toggleFilterSheet inside scope, so that work can suspend outside composition.
    if (isShowBottomSheet.value)
        BottomSheet(sheetState = filterBottomSheet, onDismiss = {
            scope.launch { toggleFilterSheet(filterBottomSheet, isShowBottomSheet) }
        }) {
            // The sheet body is a top-aligned column with 24dp side padding, holding a heading and
            // the sort options.
            Column(
                modifier = Modifier.padding(horizontal = dimen_24dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(dimen_16dp))
                CustomText(
                    text = stringResource(id = R.string.sort_by),
                    modifier = Modifier,
                    color = AppColors.Factory.text_heading_0d7,
                    fontSize = dimen_24sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    lineHeight = dimen_24sp
                )
                Spacer(modifier = Modifier.height(dimen_16dp))
                // SectionListContent gets the same onTap, selectedIndex and isShowBottomSheet
                // objects as the list items, which is what lets a choice in the sheet reach the
                // sections.
                SectionListContent(
                    type = listOfType,
                    onTap = onTap,
                    selectedIndex = selectedIndex,
                    isShowBottomSheet = isShowBottomSheet
                )
            }
        }

    // Two items are added per section, so three sections give six lazy items, in section order.
    LazyColumn {
        // i is the section's position in the list and is passed on as its index; it is not the
        // lazy item position, which runs twice as fast.
        sections.forEachIndexed { i, section ->
            item {
                // The value returned by SectionItemContent becomes the receiver of with, and its
                // invoke() is called inside this lazy item.
                with(SectionItemContent(
                    section = section,
                    index = i,
                    indexes = getIndex,
                    onTap = onTap,
                    isShowBottomSheet = isShowBottomSheet,
                    selectedIndex = selectedIndex
                )) { invoke() }
            }
            item {
                // Each section draws its own body through compose(), called here with no
                // arguments.
                section.compose(
                    )
            }

        }
    }
}


// Account statistics panel: portfolio value, available cash, invested amount, holding value and profit figures.
@Composable
fun AccountStatistic(
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal,
    openTradeList: OpenTradesResponse,
    messages: MutableState<List<SocketResponse>>,
    globalSelectedAccount: AccountData,
) {
    // Both view-model values are collected as Compose state, so every new emission recomposes this
    // card and recomputes the derived figures below.
    val accountBalance by tradeViewModal.globalAccountDetails.collectAsState()
    val amountData by tradeViewModal.globalAmountData.collectAsState()

    // The portfolio value starts masked as asterisks and is only shown after the eye icon is
    // tapped.
    var showPortfolioValue by remember { mutableStateOf(false) }
    // false selects the overall realised PnL and true selects today's, matching the Total and
    // Daily tabs below.
    var showDaily by remember { mutableStateOf(false) }
    val realisedPNLResponse by appViewModel.globalRealisedPNLResponse.collectAsState()
    // This picks which realised PnL field is shown and coloured; both come from the same collected
    // response.
    val displayedRealisedPnl =
        if (showDaily) realisedPNLResponse.data.todayReleasedPnl
        else realisedPNLResponse.data.overallRealisedPnl

    // Recomputed on every recomposition from the open trades and the latest socket messages, so
    // live price updates change the invested figure without any extra state.
    val totalInvested = getTotalInvestedAmount(openTradeList, messages, globalSelectedAccount)
    // A null unrealised profit counts as 0. Example: invested 1500.00 and unrealised -12.3451 give
    // 1487.6549.
    val holdingValue =
        totalInvested + (amountData.unrealizedProfit?.toDouble() ?: 0.0)
    // This rounds to two decimals through an Int. 1487.6549 × 100 = 148765.49 rounds to 148765,
    // which gives 1487.65. roundToInt clamps at Int.MAX_VALUE, so values above 21,474,836.47 come
    // out as that value.
    val rounded = ((holdingValue * 100).roundToInt() / 100.0)

    // The card is fixed at 200dp. The bottom strip takes 70dp and the weighted top column takes
    // the remaining 130dp.
    Column(
        Modifier
            .height(dimen_200dp)
            .fillMaxWidth()
            .border(
                dimen_1dp,
                AppColors.border_default,
                RoundedCornerShape(dimen_12dp)
            )
            .background(
                AppColors.tab_background,
                RoundedCornerShape(dimen_12dp)
            )
    ) {
        // weight(1f) lets this column fill whatever height the fixed 70dp strip leaves.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = dimen_16dp
                ),
        ) {
            // The label takes all free width through weight(1f), which pushes the value and the
            // eye icon to the right edge.
            Row(
                modifier = Modifier
                    .height(dimen_60dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    text = stringResource(R.string.portfolio_value),
                    modifier = Modifier.weight(1f),
                    color = AppColors.text_heading,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                )

                // When showPortfolioValue is true, the text is the currency symbol followed by
                // equity exactly as it is held; otherwise a fixed mask is shown.
                CustomText(
                    text = if (showPortfolioValue) {
                        buildString {
                            // The symbol is added only when accountCurrency is non-null, and an
                            // empty string is appended otherwise. The same block is repeated
                            // before every figure in this card.
                            append(
                                "${
                                    if (accountBalance.data?.accountCurrency == null) ""
                                    else com.brilaria.utils.Utils.getCurrencySymbol(
                                        accountBalance.data?.accountCurrency ?: ""
                                    )
                                }"
                            )
                            append(
                                amountData.equity
                            )
                        }
                    } else "******",
                    color = AppColors.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    )
                Spacer(modifier = Modifier.width(dimen_5dp))
                // Tapping the icon flips showPortfolioValue and swaps the open and closed eye
                // images. indication = null removes the ripple, and the remembered interaction
                // source keeps the same object across recompositions.
                Image(
                    painter = painterResource(id = if (showPortfolioValue) R.mipmap.eye_open else R.mipmap.eye_close),
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimen_15dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                showPortfolioValue = !showPortfolioValue
                            }),
                    colorFilter = ColorFilter.tint(AppColors.icons_colored)
                )
            }
            // A 1dp divider separates the portfolio row from the three figures below.
            Box(
                modifier = Modifier
                    .height(dimen_1dp)
                    .fillMaxWidth()
                    .background(
                        AppColors.border_default
                    )
            )
            Spacer(
                modifier = Modifier.height(dimen_5dp)
            )
            // Three equal-weight columns follow, aligned start, centre and end, with 1dp vertical
            // dividers between them.
            Row(
                modifier = Modifier
                    .height(dimen_50dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Available Cash
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    CustomText(
                        text = stringResource(R.string.available_cash),
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )

                    CustomText(
                        text = buildString {
                            append(
                                "${
                                    if (accountBalance.data?.accountCurrency == null) ""
                                    else com.brilaria.utils.Utils.getCurrencySymbol(
                                        accountBalance.data?.accountCurrency ?: ""
                                    )
                                }"
                            )
                            // A null free margin is shown as 0.0 through formatWithCommas.
                            append(
                                Utils.formatWithCommas(
                                    accountBalance.data?.freeMargin ?: 0.0
                                )
                            )
                        },
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    )
                }
                // fillMaxHeight makes the divider span the 50dp row.
                Box(modifier = Modifier.width(dimen_1dp).fillMaxHeight().background(AppColors.border_default))
                // Invested Amount
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CustomText(
                        text = stringResource(R.string.invested_amount),
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )

                    CustomText(
                        text = buildString {
                            append(
                                "${
                                    if (accountBalance.data?.accountCurrency == null) ""
                                    else com.brilaria.utils.Utils.getCurrencySymbol(
                                        accountBalance.data?.accountCurrency ?: ""
                                    )
                                }"
                            )
                            // Shows the figure from getTotalInvestedAmount, already rounded to two
                            // decimals there.
                            append(Utils.formatWithCommas(totalInvested))
                        },
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    )
                }
                Box(modifier = Modifier.width(dimen_1dp).fillMaxHeight().background(AppColors.border_default))
                // Holding Value
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End,
                ) {
                    CustomText(
                        text = stringResource(com.brilaria.R.string.holding_value),
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )
                    CustomText(
                        text = buildString {
                            append(
                                "${
                                    if (accountBalance.data?.accountCurrency == null) ""
                                    else com.brilaria.utils.Utils.getCurrencySymbol(
                                        accountBalance.data?.accountCurrency ?: ""
                                    )
                                }"
                            )
                            // Shows the two-decimal holding value worked out above, not the raw
                            // sum.
                            append(
                                Utils.formatWithCommas(
                                    rounded
                                )
                            )
                        },
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        )
                }
            }
        }
        // Only the bottom corners are rounded, so the strip fits the 12dp rounded card it closes.
        Row(
            modifier = Modifier
                .height(dimen_70dp)
                .fillMaxWidth()
                .background(
                    AppColors.tab_highlighted,
                    shape = RoundedCornerShape(
                        bottomStart = dimen_12dp,
                        bottomEnd = dimen_12dp
                    )
                ).padding(horizontal = dimen_24dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                // A 90 by 25dp pill with 2dp inner padding holds two equal halves, and the active
                // half is filled with the icon colour.
                Row(
                    modifier = Modifier
                        .width(dimen_90dp)
                        .height(dimen_25dp)
                        .background(
                            AppColors.tab_background,
                            shape = RoundedCornerShape(dimen_6dp)
                        )
                        .padding(dimen_2dp),
                ) {
                    // The Daily half is highlighted when showDaily is true. Its click flips the
                    // flag instead of setting it, so tapping Daily while it is already active
                    // switches back to Total.
                    CustomText(
                        text = stringResource(R.string.daily),
                        modifier = Modifier
                            .weight(1f)
                            .background(
                                if (showDaily) AppColors.icons_colored else Color.Transparent,
                                RoundedCornerShape(dimen_6dp)
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // This is a toggle rather than a plain set; the Total half below
                                // does the same, so each half switches whichever view is active.
                                showDaily = !showDaily
                            },
                        textAlign = TextAlign.Center,
                        color = if (showDaily) AppColors.text_primary_button else AppColors.text_heading,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )

                    // The Total half uses the inverse condition, so exactly one half is
                    // highlighted at any time.
                    CustomText(
                        text = stringResource(R.string.total),
                        modifier = Modifier
                            .weight(1f)
                            .background(
                                if (!showDaily)
                                    AppColors.icons_colored else Color.Transparent,
                                RoundedCornerShape(dimen_6dp)
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                showDaily = !showDaily
                            },
                        textAlign = TextAlign.Center,
                        color = if (!showDaily) AppColors.text_primary_button else AppColors.text_heading,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CustomText(
                    text = stringResource(com.brilaria.R.string.trade_unrealized_pnl),
                    color = AppColors.text_faded,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                )
                // The value line is drawn only when unrealised profit is non-null; otherwise only
                // the label shows. A value above 0 uses the profit colour, and 0 or less uses the
                // loss colour.
                amountData.unrealizedProfit?.toDouble()?.let {
                    CustomText(
                        text = buildString {
                            append(
                                "${
                                    if (accountBalance.data?.accountCurrency == null) ""
                                    else com.brilaria.utils.Utils.getCurrencySymbol(
                                        accountBalance.data?.accountCurrency ?: ""
                                    )
                                }"
                            )

                            // The same field is converted again here, so the displayed number and
                            // the colour test in it come from one reading.
                            append(
                                Utils.formatAmount(
                                    amountData.unrealizedProfit?.toDouble() ?: 0.0
                                )
                            )
                        },
                        color = if (it > 0) AppColors.text_profit else AppColors.text_loss,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    )
                }


            }
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                CustomText(
                    text = stringResource(R.string.realised_pnl),
                    color = AppColors.text_faded,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                )

                // The realised figure is formatted to two places. Like unrealised PnL, exactly 0
                // takes the loss colour because the test is strictly greater than 0.
                CustomText(
                    text = buildString {
                        append(
                            "${
                                if (accountBalance.data?.accountCurrency == null) ""
                                else com.brilaria.utils.Utils.getCurrencySymbol(
                                    accountBalance.data?.accountCurrency ?: ""
                                )
                            }"
                        )
                        append(
                            Utils.formatNumber(
                                displayedRealisedPnl, 2
                            )
                        )
                    },
                    color = if (displayedRealisedPnl > 0) AppColors.text_profit else AppColors.text_loss,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                )

            }
        }
    }
}


// Lays out up to four news items and a details sheet for the chosen one.
@Composable
fun NewsData(newsResponse: NewsResponse) {
    // This flag decides whether the details sheet is in the composition at all.
    val showDetailsSheet = remember { mutableStateOf(false) }
    // A default RecordsNews stands in until a row is tapped, and it is replaced by the tapped item
    // before the sheet opens.
    val selectedNews = remember { mutableStateOf(RecordsNews()) }
    // skipPartiallyExpanded = true opens the details sheet straight to full height.
    val detailSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // At most the first four records are shown. A null data or records field gives an empty
        // list, so nothing is drawn.
        val news: List<RecordsNews> = newsResponse.data?.records?.take(4) ?: emptyList()
        for (i in news) {
            // A tap stores the item first and then flips the flag. Because dismissing always
            // resets the flag to false, a tap normally opens the sheet showing that item.
            NewsInternal(item = i, onTap = {
                selectedNews.value = i
                showDetailsSheet.value = !(showDetailsSheet.value == true)
            })
        }
    }
    if (showDetailsSheet.value) {
        // On dismiss, hide() suspends until the sheet has animated away, and only then is the flag
        // cleared. Clearing it first would remove the sheet from composition partway through its
        // exit.
        BottomSheet(sheetState = detailSheetState, onDismiss = {
            scope.launch() {
                detailSheetState.hide()
                showDetailsSheet.value = false
            }
        }, content = {
            NewsDetailsScreen(records = selectedNews.value)
        })
    }
}


// The NewsInternal composable draws one news row with its image, title,
// category and publish time.

@Composable
fun NewsInternal(item: RecordsNews, onTap: () -> Unit){
    // The whole 80dp row is clickable and forwards to onTap, so the image and text share one tap
    // target.
    Row (
        Modifier
            .height(dimen_80dp)
            .clickable { onTap.invoke() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The image is loaded asynchronously from item.image and clipped to 8dp rounded corners at
        // 72dp square.
        Image(painter = rememberAsyncImagePainter(item.image),
            contentDescription = null,
            modifier = Modifier
                .size( dimen_72dp)
                .clip(RoundedCornerShape(dimen_8dp)))

        Spacer(modifier = Modifier.width(dimen_16dp))

        // The text column fills the rest of the row and centres its lines vertically.
        Column ( Modifier
            .fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start){

            // The title line is skipped when the title is null, so the category and time row moves
            // up.
            item.title?.let { value->
                CustomText(value,
                    Modifier,
                    AppColors.text_heading,
                    dimen_16sp,
                    FontWeight.W400,
                    FontFamily(Font(R.font.inter_regular))
                )
            }
            
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Category and relative publish time sit side by side with a 2dp gap, and each is
                // shown only when non-null.
                item.category?.let {
                    CustomText(
                        it,
                        Modifier,
                        AppColors.text_faded,
                        dimen_12sp,
                        FontWeight.W400,
                        FontFamily(Font(R.font.inter_regular))
                    )
                }
                Spacer(Modifier.width(dimen_2dp))
                item.published?.let {
                    // The published value is turned into display text by getTimeAgoForDashboard
                    // before it is shown.
                    val dateAgo = Utils.getTimeAgoForDashboard(it)
                    CustomText(
                        dateAgo,
                        Modifier,
                        AppColors.text_faded,
                        dimen_12sp,
                        FontWeight.W400,
                        FontFamily(Font(R.font.inter_regular))
                    )

                }
            }
        }

        Spacer(modifier = Modifier.height(dimen_32dp))
    }
}


/**
 * Groups the open trades by instrument type, works out each type's invested amount with
 * getInvestedAmount and adds the available balance. Each part is then drawn as a share of invested
 * plus balance. The same values feed a pie chart and a table with one row for cash and one row per
 * type. Colours come from colorForType, so a type's slice and its table dot always match.
 */
@Composable
fun PieChartComposable_(
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal,
    messages: MutableState<List<SocketResponse>>,
    selectedIndex: Int
) {
    // remember keeps one animation spec across recompositions, so the 4000 fade-in is not rebuilt
    // on each redraw.
    val animationSpec = remember {
        fadeInAnimation(4000)
    }
    // The selected account is held as State and cast to AccountData wherever an invested amount is
    // computed.
    val globalSelectedAccount = appViewModel.globalSelectedAccount.collectAsState()
    val tradeResponse by appViewModel.globalTradeResponse.collectAsState()

    // instrument name -> instrument type
    val typeMap = TradeSingleton.getInstance().instrumentList.data.instruments.associate { it.mn to it.type }

    // Account details supply the currency for the symbols in the table, and amountDetails supplies
    // the balance string.
    val accountDetails by tradeViewModal.globalAccountDetails.collectAsState()
    val amountDetails = tradeViewModal.globalAmountData.collectAsState()

    // Stable colour per type, seeded by the type name
    fun colorForType(type: String): Color {
        // Seeding Random with the type's hashCode gives the same three channel values on every
        // call. That is why the pie slice and the table dot at the bottom share a colour without
        // storing it.
        val random = Random(type.hashCode())
        return Color(
            random.nextInt(256),
            random.nextInt(256),
            random.nextInt(256)
        )
    }

    // Trades whose symbol has no entry in typeMap are dropped. distinct keeps the first-seen order
    // of types, which sets both slice order and row order. Null trade data gives no types.
    val openTypes = tradeResponse.data
        ?.mapNotNull { typeMap[it.symbol] }
        ?.distinct()
        ?: emptyList()


    // One entry per type, with an empty label. Its value is the invested amount of only the trades
    // that map to that type.
    val typeList: List<TypeWithColor> = openTypes.map { type ->
        TypeWithColor(
            label = "",
            type = type,
            color = colorForType(type),
            value = getInvestedAmount(
                openTrades = tradeResponse.data?.filter { typeMap[it.symbol] == type },
                messages = messages,
                globalSelectedAccount = globalSelectedAccount.value as AccountData
            )
        )
    }

    // The sum of all type values is the invested part of the denominator.
    val totalInvested = typeList.sumOf { it.value }
    // The balance is held as a string, and a null or unparsable value counts as 0.
    val balance = amountDetails.value.balance?.toDoubleOrNull() ?: 0.0
    // Example: types worth 200 and 100 plus a balance of "700" give 1000. The slices are then 20%
    // and 10%, and the cash slice is 70%, which totals 100.
    val startingBalance = totalInvested + balance

    // Each slice is its type's value over startingBalance as a percentage, converted to Float for
    // the chart.
    val updatedSlices = typeList.map { typeItem ->
        val percent = ((typeItem.value / startingBalance) * 100).toFloat()
        Slice(percent, typeItem.color)
    }


    // takeIf returns null when startingBalance is 0, so the cash slice falls back to 0f instead of
    // dividing by zero.
    val balancePercent = amountDetails.value.balance?.trim()?.toString()?.toDoubleOrNull()
        ?.takeIf { startingBalance != 0.0 }
        ?.let { (it / startingBalance * 100).toFloat() } ?: 0.0f

    // The cash slice is added last, after all type slices, so it is drawn after them.
    val sliceList = updatedSlices + Slice(balancePercent, AppColors.availableCash)



    //Pie chart
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The chart is 200dp high and draws filled slices 50 units thick, with the remembered
        // fade-in.
        PieChart(
            pies = Pies(data = sliceList),
            modifier = Modifier
                .height(dimen_200dp),
            animation = animationSpec,
            sliceDrawer = FilledSliceDrawer(sliceThickness = 50f)
        )

        Spacer(modifier = Modifier.height(dimen_16dp))


        //Pie Table title row
        Row(
            modifier = Modifier
                .height(dimen_40dp)
                .fillMaxWidth()
                .background(AppColors.tab_background)
                .padding(horizontal = dimen_10dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Header weights are 1, 0.5 and 0.5, a total of 2. Data rows use a fixed dot and then
            // 0.8, 0.8 and 0.4, also 2, so the columns line up apart from the dot and its spacer.
            CustomText(
                text = stringResource(R.string.type),
                modifier = Modifier.Companion.weight(1f),
                textColor = AppColors.text_faded,
                textSize = dimen_12sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
            CustomText(
                text = stringResource(R.string.value),
                modifier = Modifier.weight(0.5f),
                textColor = AppColors.text_faded,
                textSize = dimen_12sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            )
            CustomText(
                text = stringResource(R.string.percentage),
                modifier = Modifier.weight(0.5f),
                textColor = AppColors.text_faded,
                textSize = dimen_12sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.End
            )

        }

        //Pie Table  Available Cash Row
        Row(
            modifier = Modifier
                .height(dimen_40dp)
                .fillMaxWidth()

                .padding(horizontal = dimen_10dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // An empty text with a round background serves as the 10dp colour dot, using the same
            // cash colour as the last slice.
            CustomText(
                text = "",
                modifier = Modifier
                    .background(
                        AppColors.availableCash,
                        shape = RoundedCornerShape(dimen_50dp)
                    )
                    .size(dimen_10dp),
                textSize = dimen_14sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
            Spacer(modifier = Modifier.width(dimen_5dp))
            CustomText(
                text = stringResource(R.string.available_cash),
                modifier = Modifier.weight(0.8f),
                textColor = AppColors.text_heading,
                textSize = dimen_14sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
            // The raw balance string is shown as held, followed by the symbol. This puts the
            // amount before the currency, unlike the statistics card.
            CustomText(
                text = "${amountDetails.value.balance} ${
                    Utils.getCurrencySymbol(
                        accountDetails.data?.accountCurrency ?: ""
                    )
                }",
                modifier = Modifier.Companion.weight(0.8f),
                textColor = AppColors.text_heading,
                textSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            )
            val balanceValue = amountDetails.value.balance
            // "%.2f" with Locale.US always uses a dot decimal, so toFloat can parse it back. Float
            // printing then drops extra zeros, for example 70.00 becomes "70.0". A null balance or
            // a zero total shows 0.0%.
            CustomText(
                text = "${
                    if (balanceValue == null) {
                        0.0f
                    } else {
                        balanceValue.trim()
                            .toString()
                            .toDoubleOrNull()
                            ?.takeIf { startingBalance != 0.0 }
                            ?.let { "%.2f".format(Locale.US, it / startingBalance * 100).toFloat() }
                            ?: 0.0f
                    }
                }%",
                modifier = Modifier.Companion
                    .weight(0.4f),
                textColor = AppColors.text_heading,
                textSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.End
            )

        }

        //Pie Table Open Trades type wise Row
        openTypes.forEach { typeItem ->

            val investedAmount = getInvestedAmount(
                openTrades = tradeResponse.data?.filter { typeMap[it.symbol] == typeItem },
                messages = messages,
                globalSelectedAccount = globalSelectedAccount.value as AccountData
            )

            // Prints each type's amount to standard output on every composition of this table.
            println("result ---  $investedAmount")

            // Calls the same colour function as the slices with the same type string, so this dot
            // matches that type's slice.
            val orderDataSliceColor = colorForType(typeItem)

            Row(
                modifier = Modifier
                    .height(dimen_40dp)
                    .fillMaxWidth()
                    .padding(horizontal = dimen_10dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                CustomText(
                    text = "",
                    modifier = Modifier
                        .background(orderDataSliceColor, shape = RoundedCornerShape(dimen_50dp))
                        .size(dimen_10dp),
                    textColor = AppColors.text_heading,
                    textSize = dimen_14sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
                Spacer(modifier = Modifier.width(dimen_5dp))
                CustomText(
                    text = typeItem,
                    modifier = Modifier.weight(0.8f),
                    textColor = AppColors.text_heading,
                    textSize = dimen_14sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                )
                CustomText(
                //for type, open trade amount.
                text = "$investedAmount ${
                    Utils.getCurrencySymbol(
                        accountDetails.data?.accountCurrency ?: ""
                    )
                }",
                modifier = Modifier.weight(0.8f),
                textColor = AppColors.text_heading,
                textSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
                )

                //share of this type in the total, as a percentage
                CustomText(
                    text = "${"%.2f".format(Locale.US, (investedAmount / startingBalance) * 100).toFloat()}%",
                    modifier = Modifier.weight(0.4f),
                    textColor = AppColors.text_heading,
                    textSize = dimen_14sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.End
                )
            }

        }

    }
}


// Top-level helpers of the dashboard screen: date range start
// calculation, invested-amount totals, and small state accessors used by the dashboard sections.
fun getStartDate(range: DateRange): LocalDate {
    // "Today" follows the device's default time zone, so the start date can differ across zones
    // near midnight.
    val today = LocalDate.now(ZoneId.systemDefault())
    // when must list all five DateRange constants to be used as an expression, so adding a
    // constant means adding a branch here.
    return when (range) {
        DateRange.ONE_DAY -> today.minusDays(1)
        DateRange.FIVE_DAYS -> today.minusDays(5)
        // minusMonths clamps to the last valid day, so March 31 goes back to February 28 or 29.
        DateRange.ONE_MONTH -> today.minusMonths(1)
        DateRange.ONE_YEAR -> today.minusYears(1)
        DateRange.FIVE_YEARS -> today.minusYears(5)
    }
}

/**
 * Adds up the money tied in open trades, in the account currency. CFD trades count price ×
 * quantity ÷ leverage and others count price × quantity. Trades with no socket message for their
 * symbol are skipped. The result is rounded to two decimals.
 */
fun getTotalInvestedAmount(
    openTrades: OpenTradesResponse,
    messages: MutableState<List<SocketResponse>>,
    globalSelectedAccount: AccountData

): Double {

    // Symbol maps to socket response. When several messages share a symbol, the later one in the
    // list overwrites the earlier, so the last message wins.
    val tradeMap = LinkedHashMap<String?, SocketResponse>(messages.value.size)
    messages.value.forEach { response -> tradeMap[response.symbol] = response }

    var cfdInvestedUsd = 0.0
    var nonCfdInvestedUsd = 0.0

    // Null trade data skips the loop and returns 0.0.
    openTrades.data?.let { trades ->
        trades.forEach { info ->
            val trade = tradeMap[info.symbol] ?: return@forEach
            // A null price counts as 0. The price is multiplied by the factor convertCurrencyNew
            // returns for the account currency and this trade's message.
            val requiredPriceUsd = (info.price ?: 0.0) * com.brilaria.utils.Utils.convertCurrencyNew(globalSelectedAccount.currency,trade, messages.value)
            // A null leverage falls back to 100.0, and this only affects CFD trades.
            val leverage = globalSelectedAccount.leverage?.toDouble() ?: 100.0

            // Only an exchange of exactly "CFD" takes the margin path. Example: price 2.0, factor
            // 1, quantity 500 and leverage 100 give 10.0; the same trade on another exchange gives
            // 1000.0.
            if (trade.other.exchange == "CFD") {
                cfdInvestedUsd += requiredPriceUsd * (info.quantity?.toDouble() ?: 0.0) / leverage
            } else {
                nonCfdInvestedUsd += requiredPriceUsd * (info.quantity ?: 0.0).toDouble()
            }
        }
    }

    val totalInvestedUsd = cfdInvestedUsd + nonCfdInvestedUsd
    // Rounded to two decimals through roundToInt, with the same Int.MAX_VALUE clamp as the holding
    // value.
    return (totalInvestedUsd * 100).roundToInt() / 100.0
}

/**
 * Works like getTotalInvestedAmount on a plain list of orders. For CFD trades, margin is price ×
 * lots × contract size ÷ account leverage, with lots taken from getLotSize instead of raw
 * quantity. The pie chart calls it once per instrument type.
 */
fun getInvestedAmount(
    openTrades: List<OrderData>?,
    messages: MutableState<List<SocketResponse>>,
    globalSelectedAccount: AccountData
): Double {
    // Again the last socket message for a symbol wins, and orders whose symbol has none are
    // skipped.
    val tradeMap = LinkedHashMap<String?, SocketResponse>(messages.value.size)
    messages.value.forEach { tradeMap[it.symbol] = it }

    var totalCFDInvested = 0.0
    var totalNonCFDInvested = 0.0

    openTrades?.forEach { trade ->
        val openTradeSocket = tradeMap[trade.symbol] ?: return@forEach

        // A null price counts as 0, and the price is converted to the account currency the same
        // way as in getTotalInvestedAmount.
        val ltpUSD = (trade.price?.toDouble() ?: 0.0) * com.brilaria.utils.Utils.convertCurrencyNew(globalSelectedAccount.currency,openTradeSocket, messages.value)
        // A missing contract size counts as 1.0, so margin then depends only on price, lots and
        // leverage.
        val contractSize = openTradeSocket.other.marketContractSize?.toDouble() ?: 1.0
        // Lots come from getLotSize, which uses the quantity and symbol; a null symbol is passed
        // as an empty string.
        val lots = com.brilaria.utils.Utils.getLotSize(trade.quantity.toDouble(), trade.symbol ?: "")

        if (openTradeSocket.other.exchange == "CFD") {
            // Example: price 1.1, lots 0.5, contract size 100000 and leverage 100 give 1.1 × 0.5 ×
            // 100000 ÷ 100 = 550.0.
            val marginRequirementUSD = (ltpUSD * lots * contractSize) / globalSelectedAccount.leverage.toDouble()
            totalCFDInvested += marginRequirementUSD
        } else {
            // Other exchanges count full value, price × quantity, with no leverage or contract
            // size.
            val investedUSD = ltpUSD * (trade.quantity ?: 0.0).toDouble()
            totalNonCFDInvested += investedUSD
        }
    }

    val totalInvestedUSD = totalCFDInvested + totalNonCFDInvested
    // Two-decimal rounding, so the pie chart's values and table amounts are already rounded when
    // they are summed.
    return (totalInvestedUSD * 100).roundToInt() / 100.0
}

/**
 * Each accessor below simply returns the State's current value under a section-specific name.
 * Reading it inside composition subscribes that composable to changes.
 */
private val State<AccountBalanceResponse>.accountStatisticBalance: AccountBalanceResponse
    get() = value

private val State<RealisedPNLResponse>.accountStatisticRealised: RealisedPNLResponse
    get() = value

private val State<TopGainerResponse>.popularFundsTopGainer: TopGainerResponse
    get() = value

private val State<InstrumentResponse>.popularFundsInstrument: InstrumentResponse
    get() = value

private val State<TopGainerResponse>.trendingStocksTopGainer: TopGainerResponse
    get() = value

private val State<InstrumentResponse>.trendingStocksInstrument: InstrumentResponse
    get() = value

/**
 * The current-holdings group reads balance, pending, open, history and journal responses, each
 * through its own State value.
 */
private val State<AccountBalanceResponse>.currentHoldingsBalance: AccountBalanceResponse
    get() = value

private val State<PendingTradeResponse>.currentHoldingsPending: PendingTradeResponse
    get() = value

private val State<OpenTradesResponse>.currentHoldingsOpenTrades: OpenTradesResponse
    get() = value

private val State<HistoryOrdersResponse>.currentHoldingsHistory: HistoryOrdersResponse
    get() = value

private val State<OrderJournalResponse>.currentHoldingsJournal: OrderJournalResponse
    get() = value

/**
 * The pie-chart accessors cover the same open-trade and balance types as the holdings ones, under
 * separate names.
 */
private val State<OpenTradesResponse>.pieChartSectionOpenTrades: OpenTradesResponse
    get() = value

private val State<AccountBalanceResponse>.pieChartSectionBalance: AccountBalanceResponse
    get() = value

private val State<OpenTradesResponse>.pieChartComposableOpenTrades: OpenTradesResponse
    get() = value

private val State<AccountBalanceResponse>.pieChartComposableBalance: AccountBalanceResponse
    get() = value
