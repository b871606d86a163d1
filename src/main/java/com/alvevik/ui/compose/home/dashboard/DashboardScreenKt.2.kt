package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.community.ui.theme.dimen_90dp
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_15dp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_1dp
import com.alvevik.ui.theme.dimen_200dp
import com.alvevik.ui.theme.dimen_24dp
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

// Account statistics panel: portfolio value, available cash, invested amount, holding value and profit figures.
@Composable
fun AccountStatistic(
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal,
    openTradeList: OpenTradesResponse,
    messages: MutableState<List<SocketResponse>>,
    globalSelectedAccount: AccountData,
) {
    val accountBalance by tradeViewModal.globalAccountDetails.collectAsState()
    val amountData by tradeViewModal.globalAmountData.collectAsState()

    // Both toggles live only in `remember`, so the value starts hidden and the realised figure
    // starts as "Total" whenever this panel re-enters composition or the activity is recreated.
    var showPortfolioValue by remember { mutableStateOf(false) }
    var showDaily by remember { mutableStateOf(false) }
    val realisedPNLResponse by appViewModel.globalRealisedPNLResponse.collectAsState()
    // The daily/total toggle chooses which realised figure is shown and coloured. Both come from
    // the same response without a refetch.
    val displayedRealisedPnl =
        if (showDaily) realisedPNLResponse.data.todayReleasedPnl
        else realisedPNLResponse.data.overallRealisedPnl

    // This is not remembered, so it is recomputed on every recomposition, including each time the
    // socket message list changes.
    val totalInvested = getTotalInvestedAmount(openTradeList, messages, globalSelectedAccount)
    // A null unrealised profit counts as zero, so the holding value falls back to the invested
    // amount alone. For example, 1000.0 invested with an unrealised -25.5 gives 974.5.
    val holdingValue =
        totalInvested + (amountData.unrealizedProfit?.toDouble() ?: 0.0)
    // Rounds to two decimals through an Int, so 1234.567 becomes 123456.7, then 123457, then
    // 1234.57. Because roundToInt saturates at the Int range, holding values above about
    // 21,474,836.47 display as that cap, and a NaN throws.
    val rounded = ((holdingValue * 100).roundToInt() / 100.0)

    // The fixed 200dp height is shared between the weighted top section and the 70dp bottom row.
    // That leaves 130dp for the top, whose rows need 60 + 1 + 5 + 50 = 116dp.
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
        // Weight 1 gives this section whatever height the 70dp bottom row leaves, which is 130dp.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = dimen_16dp
                ),
        ) {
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

                // When hidden, the text is a fixed six-asterisk mask, so its length reveals
                // nothing about the equity.
                CustomText(
                    text = if (showPortfolioValue) {
                        buildString {
                            // The symbol prefix is empty when the account currency is null, so the
                            // figure then shows without a symbol. The same prefix is repeated in
                            // front of every amount in this panel.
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
                // The vertical divider takes the full 50dp height of its row.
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
                            // This uses the unrounded total, while the holding value beside it
                            // uses the two-decimal rounded figure.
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
        // Only the bottom corners are rounded, so this strip follows the outer 12dp border without
        // squaring it off.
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
                // Each half of this fixed 90dp control gets a width of (90 − 2 × 2) / 2 = 43dp
                // after the 2dp padding.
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
                                // Tapping either segment flips the mode rather than setting it, so
                                // tapping the already highlighted segment also switches it.
                                showDaily = !showDaily
                            },
                        textAlign = TextAlign.Center,
                        color = if (showDaily) AppColors.text_primary_button else AppColors.text_heading,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )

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
                // The value line is omitted entirely when the unrealised profit is null, and only
                // the label remains.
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
                        // Formatted to two decimal places, unlike the comma formatting used for
                        // the amounts above.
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
