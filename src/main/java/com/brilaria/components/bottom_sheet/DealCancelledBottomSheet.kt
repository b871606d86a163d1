/*
 * Shows a bottom sheet for one cancelled or rejected order from the history list. It first finds
 * the live socket quote for the order's symbol and maps the order's type and side codes to a
 * readable label. It then lays out a two-part header, a sub-header, a striped detail table and a
 * single action button. The button hands the symbol to the caller's dismiss callback and stores it
 * on the shared TradeSingleton. Only after that does it navigate to the "Charts" route, so the
 * symbol is already set when navigation starts.
 */
package com.brilaria.components.bottom_sheet

import android.content.Context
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
import androidx.compose.runtime.getValue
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
import com.brilaria.models.response.CancelledOrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.*
import com.brilaria.utils.Utils

/**
 * handleDismiss receives the order's symbol. Reading messages.value during composition subscribes
 * this composable to that state, so the sheet recomposes whenever a new list is assigned.
 */
@Composable
fun DealCancelledBottomSheet(
    navController: NavController, tradeViewModal: TradeViewModal, historyData: CancelledOrderData,
    messages: MutableState<List<SocketResponse>>, handleDismiss:(String)->Unit){
    val state by tradeViewModal.globalAccountDetails.collectAsState()
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val rightArrow= painterResource(R.mipmap.right_arrow)
    // Finds the position of the first quote whose symbol equals the order's symbol, or -1 when
    // there is none. For example, if the order is for "EURUSD.m" and the list has no quote with
    // that exact string, the result is -1.
    val i1=messages.value.indexOfFirst{it.symbol==historyData.symbol}
    val instrumentList=TradeSingleton.getInstance().instrumentList
    // On a miss, a default SocketResponse is used so the sub-header can read
    // socketResponse.other.type without a null check. In that case the sub-header shows whatever
    // that default instance holds.
    val socketResponse= if(i1>-1){
        messages.value[i1]
    }else { SocketResponse() }
    // Pending types join two labels with no separator. For example, "ES" with side 1 gives the
    // trade_buy text followed directly by the stop text. Any side value other than 1 is treated as
    // sell. Unknown type codes fall through to the take-profit label, the same label used for "L".
    val type=when(historyData.type){
        "ES" -> if(historyData.side==1){
            "${stringResource(R.string.trade_buy)}${stringResource(R.string.stop)}"
        }else{
            "${stringResource(R.string.trade_sell)}${stringResource(R.string.stop)}"
        }
        "EL" ->if(historyData.side==1){
            "${stringResource(R.string.trade_buy)}${stringResource(R.string.limit)}"
        }else{
            "${stringResource(R.string.trade_sell)}${stringResource(R.string.limit)}"
        }
        "S" ->stringResource(R.string.trade_stop_loss)
        "L" ->stringResource(R.string.trade_take_profit)
        "I" ->stringResource(R.string.market)
        else -> stringResource(R.string.trade_take_profit)
    }
    // The detail table rows, in display order. Quantity is turned into text with a string
    // template, so its value is printed exactly as the field holds it.
    val data= listOf(
        HelperModel(title="${stringResource(R.string.trade_quantity)}",value="${historyData.quantity}"),
        HelperModel(title="${stringResource(R.string.trade_type)}",value=type)
    )
    val context= LocalContext.current
    // The outer column scrolls vertically, so the button stays reachable when the content is
    // taller than the sheet.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(AppColors.bottomSheetBackground)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier =  Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(height = dimen_24dp))
            // The header row is split into two equal-weight halves: the symbol on the left, and
            // the side and status on the right.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimen_24dp),
                horizontalArrangement =  Arrangement.Start,
                verticalAlignment = Alignment.Top)
            {
                Row(modifier =Modifier.weight(1F),
                    horizontalArrangement =  Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    Row(modifier = Modifier)
                    {
                        // Shows the part of the symbol before the first dot, in the large font.
                        // For example, "EURUSD.m" shows "EURUSD" here. A symbol with no dot is
                        // shown whole, because split then returns a single element.
                        CustomText(
                            text = historyData.symbol.split(".")[0],
                            color = AppColors.text_heading,
                            fontSize = dimen_22sp,
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(
                                Font(
                                    R.font.inter_semibold
                                )
                            )
                        )
                        // Shows the small suffix after the base name, or nothing when the symbol
                        // has no dot. Only the second segment is used, so "A.b.c" shows ".b" here.
                        CustomText(
                            text = "${if(!historyData.symbol.contains("."))"" else "."+historyData.symbol.split(".")[1]}",
                            color = AppColors.text_heading,
                            modifier = Modifier.padding(top= dimen_2dp),
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(
                                Font(
                                    R.font.inter_semibold
                                )
                            )
                        )
                    }
                }
                Row(modifier =Modifier.weight(1F),
                    horizontalArrangement =  Arrangement.End,
                    verticalAlignment = Alignment.Top)
                {
                    // Side 1 shows the buy label; every other side value shows the sell label.
                    CustomText(
                        text = "${stringResource(if (historyData.side == 1) R.string.trade_buy else R.string.trade_sell)}",
                        color = AppColors.text_faded,
                        fontSize =  dimen_16sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_medium
                            )
                        )
                    )
                    // Type "I" is labelled as rejected in the loss colour. Every other type is
                    // labelled as cancelled in the warning colour. The leading " | " separates
                    // this label from the side label drawn just before it.
                    CustomText(
                        text = " | ${stringResource(if(historyData.type=="I")R.string.trade_rejected else R.string.trade_cancelled)}",
                        color =if(historyData.type=="I") AppColors.text_loss else  AppColors.warning,
                        fontSize =  dimen_16sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_medium
                            )
                        )
                    )
                }
            }
            // The sub-header row shows the quote's type and the exchange on the left, and the
            // removal time on the right.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimen_24dp),
                horizontalArrangement =  Arrangement.Start,
                verticalAlignment = Alignment.Top)
            {
                Row(modifier =Modifier.weight(1F),
                    horizontalArrangement =  Arrangement.Start,
                    verticalAlignment = Alignment.Top)
                {
                    // The type here comes from the matched live quote, not from the order record.
                    CustomText(
                        text = "${socketResponse.other.type}",
                        color = AppColors.text_faded,
                        fontSize =  dimen_12sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_medium
                            )
                        )
                    )
                    Spacer(modifier = Modifier.width(width = dimen_5dp))
                    CustomText(
                        text = "|",
                        color = AppColors.text_faded,
                        fontSize =  dimen_12sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_medium
                            )
                        )
                    )
                    Spacer(modifier = Modifier.width(width = dimen_5dp))
                    // Looks up the instrument whose mn equals the full symbol, suffix included,
                    // and shows its exchange. It shows an empty string when no instrument matches.
                    CustomText(
                        text = "${instrumentList.data.instruments.firstOrNull { it.mn==historyData.symbol }?.exchange ?: ""}",
                        color = AppColors.text_faded,
                        fontSize =  dimen_12sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_medium
                            )
                        )
                    )
                }
                // This row has no weight, so it takes only its own width. The weighted left row
                // fills the rest of the line.
                Row(modifier = Modifier,
                    horizontalArrangement =  Arrangement.End,
                    verticalAlignment = Alignment.Top)
                {
                    // The order's removeTime is turned into display text by
                    // Utils.formatDateHistory.
                    CustomText(
                        text = Utils.formatDateHistory(historyData.removeTime),
                        color = AppColors.text_faded,
                        fontSize =  dimen_12sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_medium
                            )
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.height(height = dimen_24dp))

            // Rows are striped: even indexes, starting with quantity at 0, get the highlight
            // background, and odd indexes stay transparent. Inside this lambda, type is the
            // HelperModel for the row and shadows the label string computed above.
            data.forEachIndexed { index, type ->
                Row(modifier = Modifier
                    .height(dimen_50dp)
                    .background(if (index % 2 == 0) AppColors.highlight_default else Color.Transparent)
                    .padding(horizontal = dimen_24dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    // The title takes all spare width, which pushes the value to the right edge of
                    // the row.
                    CustomText(
                        text = type.title,
                        modifier=Modifier.weight(1f),
                        fontSize =  dimen_16sp,
                        fontWeight = FontWeight(400),
                        color = AppColors.text_heading,
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_regular
                            )
                        )
                    )
                    CustomText(
                        text = type.value,
                        color = AppColors.text_heading,
                        fontSize =  dimen_12sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_medium
                            )
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.height(height = dimen_24dp))
            Row(modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = dimen_24dp),
                horizontalArrangement =  Arrangement.Start,
                verticalAlignment = Alignment.Top)
            {
                // The action button spans the row width through its weight and is a fixed 56dp
                // tall, with rounded corners drawn by the background shape.
                Row(modifier =Modifier
                    .weight(1F)
                    .height(dimen_56dp)
                    .background(
                        AppColors.button_primary_button,
                        RoundedCornerShape(dimen_12dp)
                    )
                    .clickable {
                        // Close the sheet and open the chart for this symbol
                        handleDismiss(historyData.symbol)
                        // The symbol is written to the shared singleton after the dismiss callback
                        // runs and before navigate is called. This keeps the selection in place by
                        // the time the Charts route opens.
                        TradeSingleton.getInstance().selectedSymbol = historyData.symbol
                        navController.navigate("Charts")
                    },
                    horizontalArrangement =  Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    CustomText(
                        fontSize =  dimen_16sp,
                        fontWeight = FontWeight(500),
                        color = AppColors.text_primary_button,
                        text = stringResource(R.string.trade_place_new_order),
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_medium
                            )
                        )
                    )
                }
            }
        }
    }
}
