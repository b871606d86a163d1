/*
 * Shows a scrollable bottom sheet for one order journal entry: a header with the instrument name,
 * trade side, live type, exchange and date, a striped table of deal figures, and a button that
 * leads to charts. Besides historyData, it draws on three sources. The socket message list is
 * matched by symbol, the instrument list in TradeSingleton is matched by mn, and the account
 * currency comes from the view model's collected state. Pressing the button calls handleDismiss,
 * stores the instrument in TradeSingleton as the selected symbol, then navigates to the "Charts"
 * route, in that order.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.OrderJournalData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_22sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_50dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_5dp
import com.brilaria.utils.Utils

/**
 * messages is only read here, to find the live entry for this instrument; handleDismiss receives
 * historyData.instrumentName when the button is pressed.
 */
@Composable
fun DealHistoryBottomSheet(
    navController: NavController,
    tradeViewModal: TradeViewModal,
    historyData: OrderJournalData,
    messages: MutableState<List<SocketResponse>>,
    handleDismiss: (String) -> Unit
){

    val context = LocalContext.current
    // Collecting as state recomposes the sheet when globalAccountDetails emits; while its data is
    // null, every currency symbol below is built from "USD".
    val globalAccountDetailsState = tradeViewModal.globalAccountDetails.collectAsState()
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val rightArrow =
        painterResource(id = R.mipmap.right_arrow)

    // find returns the first message whose symbol equals instrumentName, or null; indexOf then
    // gives that message's position, or -1 when nothing matched.
    val socketResposne = messages.value.indexOf(messages.value.find {
        it.symbol == historyData.instrumentName
    })
    // With no match the sheet falls back to a default SocketResponse, so the type label shows
    // whatever that default holds instead of failing on a missing index.
    val socketData = if (socketResposne > -1) messages.value[socketResposne] else SocketResponse()

    // Used further down only to look up the exchange label for this instrument.
    val instrumentList = TradeSingleton.instance.instrumentList

    // Order matters: the table below treats index 0 as the P&L row, prefixing the currency symbol
    // and colouring it by sign, so moving this entry would apply that to another row. The average
    // fill price carries its own prefix, e.g. rate 1.2345 with accountCurrency null becomes
    // getCurrencySymbol("USD") followed by "1.2345".
    val dealDetailList = listOf(
        HelperModel(
            stringResource(R.string.trade_pnl),
            value = historyData.profitLoss.toString()
        ),
        HelperModel(
            stringResource(R.string.trade_quantity),
            value = historyData.lots.toString()
        ),
        HelperModel(
            stringResource(R.string.trade_avg_fill_price),
            value = "${Utils.getCurrencySymbol(
                globalAccountDetailsState.value.data?.accountCurrency ?: "USD"
            )}${historyData.rate}"
        ),
        HelperModel(
            stringResource(R.string.trade_id_history),
            value = historyData.tradeId.toString()
        ),
        HelperModel(
            stringResource(R.string.trade_type),
            value = stringResource(R.string.market)
        )
    )


    // Vertical scrolling lets the whole sheet scroll when its content is taller than the space it
    // is given.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(AppColors.bottomSheetBackground)
            .verticalScroll(state = rememberScrollState())
    ) {


        Column(
            modifier = Modifier
                .wrapContentHeight()
        ) {
            Spacer(modifier = Modifier.height(dimen_24dp))

            // Both inner rows take weight(1f), so the name and the side split the width equally,
            // with the side pushed to the right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimen_24dp)
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row {
                        // The part before the first dot is drawn large and the next part small
                        // with its dot restored. For example, "EURUSD.pro" becomes "EURUSD" and
                        // ".pro". A name with no dot shows whole with an empty suffix, and with
                        // "A.b.c" only "A" and ".b" appear.
                        CustomText(
                            text = historyData.instrumentName.split(".")[0],
                            color = AppColors.textHeading,
                            fontSize = dimen_22sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = FontFamily(Font(R.font.inter_semibold))
                        )

                        CustomText(
                            text = if (historyData.instrumentName.contains(".")) ".${
                                historyData.instrumentName.split(
                                    "."
                                )[1]
                            }" else "",
                            color = AppColors.textHeading,
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = FontFamily(Font(R.font.inter_semibold)),
                            modifier = Modifier.padding(top = dimen_2dp)

                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .weight(1f),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Only the exact string "BUY" gets the profit colour; any other value,
                    // including a lower-case "buy", is drawn in the loss colour.
                    CustomText(
                        text = historyData.actionSide,
                        color = if (historyData.actionSide == "BUY") AppColors.textProfit else AppColors.textLoss,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    )
                }
            }

            // Second header line: live type, a separator and the exchange on the left, with the
            // trade date on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimen_24dp)
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // Comes from the matched socket message or the default one built above.
                    CustomText(
                        text = socketData.other.type,
                        color = AppColors.textFaded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )

                    Spacer(modifier = Modifier.width(dimen_5dp))

                    CustomText(
                        text = "|",
                        color = AppColors.textFaded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )

                    Spacer(modifier = Modifier.width(dimen_5dp))

                    // Takes the exchange of the first instrument whose mn equals instrumentName,
                    // or an empty label when no instrument matches.
                    CustomText(
                        text = instrumentList.data.instruments.firstOrNull { it.mn == historyData.instrumentName }?.exchange ?: "",
                        color = AppColors.textFaded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                }

                // This row has no weight, so it takes only the width of the date and the weighted
                // row on its left gets the rest.
                Row(
                    horizontalArrangement = Arrangement.End
                ) {
                    CustomText(
                        text = Utils.formatDateHistory(historyData.tradeDate),
                        color = AppColors.textFaded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }

            Spacer(
                modifier = Modifier.height(dimen_24dp)
            )

            // Even indexes get the highlight background, so the P&L, average fill price and trade
            // type rows are shaded and the other two are transparent.
            dealDetailList.forEachIndexed { index, helperModel ->
                Row(
                    modifier = Modifier
                        .height(dimen_50dp)
                        .background(
                            if (index % 2 == 0) AppColors.highlightDefault
                            else Color.Transparent
                        )
                        .padding(horizontal = dimen_24dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        text = helperModel.title,
                        modifier = Modifier
                            .weight(1f),
                        color = AppColors.textHeading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )

                    CustomText(
                        text = if (index == 0) "${
                            Utils.getCurrencySymbol(
                                globalAccountDetailsState.value.data?.accountCurrency ?: "USD"
                            )
                        }${helperModel.value}" else helperModel.value,
                        color = if (index == 0) if (helperModel.value.toDouble() > 0) AppColors.textProfit else AppColors.textLoss
                        else AppColors.textHeading,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }

            Spacer(
                modifier = Modifier.height(dimen_24dp)
            )

            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = dimen_24dp)
            ) {
                // The button fills the width left after the horizontal padding, and the whole
                // rounded area is clickable.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(dimen_56dp)
                        .background(
                            color = AppColors.buttonPrimaryButton,
                            shape = RoundedCornerShape(dimen_12dp)
                        )
                        .clickable {
                            // Dismissal is requested first. The symbol is then written to the
                            // shared singleton before the route change. navigate passes no
                            // argument, so in this code the singleton is the only way the
                            // instrument travels with the move to "Charts".
                            handleDismiss(historyData.instrumentName)
                            TradeSingleton.instance.selectedSymbol = historyData.instrumentName
                            navController.navigate("Charts")
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        text = stringResource(R.string.trade_place_new_order),
                        color = AppColors.textPrimaryButton,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
        }
    }
}
