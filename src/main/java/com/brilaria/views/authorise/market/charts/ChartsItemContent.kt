/*
 * Draws one lazy-list item of a trading screen. The top block shows the selected symbol name, the
 * instrument description, the ask price and its change against the previous close. Below it sits a
 * row of order-type tabs and the order form for the chosen tab. The caller builds
 * ChartsItemContent with its shared Compose state and reference holders, and Content reads them on
 * every composition. A click writes isShowInfo or selectedTabIndex, and the second write
 * recomposes the item to swap the form. All other state objects go unchanged to OrderTypeTab, so
 * the form and the caller share the same holders.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_200dp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_25dp
import com.brilaria.ui.theme.dimen_4dp
import com.brilaria.ui.theme.dimen_60dp
import com.brilaria.ui.theme.dimen_80dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import kotlin.jvm.internal.Ref

/**
 * Keeps only references that the caller owns and creates nothing itself. item, isStopLossOn and
 * isTakeProfitOn are kotlin Ref.ObjectRef holders, which are plain boxes and not observable state.
 * Their element is read at composition time, so swapping the element alone triggers no
 * recomposition; the new value shows up only when something else recomposes this item.
 */
class ChartsItemContent(
    private val item: Ref.ObjectRef<SocketResponse>,
    private val isShowInfo: MutableState<Boolean>,
    private val selectedTabIndex: MutableIntState,
    private val messages: MutableState<List<SocketResponse>>,
    private val trailingStopLoss: MutableState<String>,
    private val stopLoss: MutableState<String>,
    private val takeProfit: MutableState<String>,
    private val finalValue: MutableState<String>,
    private val isStopLossOn: Ref.ObjectRef<MutableState<Boolean>>,
    private val isTsl: MutableState<Boolean>,
    private val isTakeProfitOn: Ref.ObjectRef<MutableState<Boolean>>,
    private val quantity: MutableState<String>,
    private val triggerPrice: MutableState<String>,
    private val enabled: MutableState<Boolean>,
    private val tradeViewModal: TradeViewModal,
    private val navController: NavController,
    private val orderTabs:List<String>,


    ) {


    /**
     * Declared as an extension of LazyItemScope, so it can only be called inside an item block of
     * a lazy list or grid.
     */
    @Composable
    fun LazyItemScope.Content() {

        // The socket row is read once per composition; the prices, the description lookup and the
        // order forms below all use this snapshot.
        val data = item.element
        // The heading takes its name from the singleton's selected symbol, not from data.symbol,
        // so the two are kept in step only by whoever sets them.
        val symbolName = TradeSingleton.instance.selectedSymbol


        // Finds the instrument whose mn equals the row's symbol; with duplicates the first match
        // wins, and with no match otherData is null.
        val otherData =
            TradeSingleton.instance.instrumentList.data.instruments.firstOrNull { it.mn == data.symbol }



        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .padding(dimen_24dp)
                    .fillMaxWidth(),
            ) {
                Column {
                    CustomText(
                        modifier = Modifier,
                        text = symbolName,
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Center
                    )
                    Row(
                        modifier = Modifier.padding(top = dimen_4dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A fixed 80dp width with one line and an ellipsis keeps long descriptions
                        // from pushing the price column; a missing instrument shows an empty
                        // string.
                        CustomText(
                            modifier = Modifier.width(dimen_80dp),
                            text = otherData?.description ?: "",
                            color = AppColors.text_subheading,
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The info icon exists only when TradeUtils.appName is exactly "Dealing".
                        // Its click only ever sets isShowInfo to true; nothing here sets it back
                        // to false.
                        if(TradeUtils.appName == "Dealing"){
                        Spacer(modifier = Modifier.width(dimen_8dp))
                        val interaction = remember { MutableInteractionSource() }
                        Image(
                            painter = painterResource(id = R.mipmap.info),
                            contentDescription = "",
                            modifier = Modifier
                                .size(dimen_20dp)
                                .clickable(
                                    interactionSource = interaction, indication = null
                                ) { isShowInfo.value = true },
                            colorFilter = ColorFilter.tint(AppColors.icons_default),
                        )
                        }
                    }
                }

                // The weighted spacer takes all free width, pushing the price column to the right
                // edge.
                Spacer(modifier = Modifier.weight(1f))

                Column(horizontalAlignment = Alignment.End) {
                    // The ask is shown as the raw string from the socket, with no formatting or
                    // rounding.
                    CustomText(
                        modifier = Modifier,
                        text = data.ask,
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Center
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Change against the previous close, in percent
                        val change =
                            (data?.ask?.toDoubleOrNull() ?: 0.0) - (data?.other?.closePx ?: 0.0)
                        // A missing or zero close price gives 0.0, which avoids a division by
                        // zero. Otherwise, with ask "105.5" and closePx 100.0, change is 5.5 and
                        // percent is 5.5. An ask that does not parse counts as 0.0.
                        val percent = if ((data?.other?.closePx ?: 0.0) == 0.0) {
                            0.0
                        } else {
                            (change / (data?.other?.closePx ?: 0.0)) * 100
                        }

                        // The number of decimals comes from the tick size text. "0.001" splits
                        // into "0" and "001", so tick is 3. "1" has no fractional part and a null
                        // tickSize gives null, so both fall back to 2.
                        val tickdata = data?.other?.tickSize?.split(".")
                        val drop = tickdata?.getOrNull(1)
                        val tick = drop?.length ?: 2
                        // The percent is formatted to 5 decimals and parsed back, and only a
                        // strictly positive result counts as a gain. A value that parses to zero
                        // or less gets the loss icon and loss colour.
                        val profit = Utils.formatNumber(percent,5).toDouble() > 0.0

                        Image(
                            painter = painterResource(id = if (profit) R.mipmap.gain_icon else R.mipmap.loss_icon),
                            contentDescription = "arrow",
                            modifier = Modifier.size(dimen_24dp),
                        )
                        // The percent is shown in parentheses with the tick-size decimals, for
                        // example "(5.500%)" when tick is 3.
                        CustomText(
                            text = "(${Utils.formatNumber(percent, tick)}%)",
                            textAlign = TextAlign.Center,
                            modifier = Modifier,
                            fontFamily = FontFamily(Font(R.font.inter_semibold)),
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W400,
                            color = if (profit) AppColors.text_profit else AppColors.text_loss,
                        )

                    }
                }

            }
            Column {
                val config = LocalConfiguration.current
                Column(modifier = Modifier.fillMaxSize()) {
                    Row(
                        modifier = Modifier.padding(horizontal = dimen_24dp).fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CustomText(
                            modifier = Modifier,
                            text = stringResource(R.string.trade_order_type),
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.width(dimen_24dp))
                        // The tab row scrolls sideways, so tabs that don't fit stay reachable
                        // instead of being clipped.
                        Row(
                            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each tab writes its own list index into selectedTabIndex on click.
                            // The border and text colour highlight whichever tab's index matches,
                            // so exactly one tab looks selected while the index is in range.
                            orderTabs.forEachIndexed { index, title ->
                                val interaction = remember { MutableInteractionSource() }
                                // Every tab is a fixed 60dp by 25dp pill with a fully rounded
                                // border; clicks use no ripple because indication is null.
                                Column(
                                    modifier = Modifier
                                        .padding(start = dimen_8dp)
                                        .width(dimen_60dp)
                                        .height(dimen_25dp)
                                        .clickable(
                                            interactionSource = interaction, indication = null
                                        ) { selectedTabIndex.intValue = index }
                                        .border(
                                            width = dimen_1dp,
                                            shape = RoundedCornerShape(dimen_200dp),
                                            color = if (selectedTabIndex.intValue == index) {
                                                AppColors.button_primary_button
                                            } else {
                                                AppColors.border_default
                                            }

                                        ),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    CustomText(
                                        modifier = Modifier,
                                        text = title,
                                        color = if (selectedTabIndex.intValue == index) {
                                            AppColors.button_primary_button
                                        } else {
                                            AppColors.text_heading
                                        },
                                        fontSize = dimen_12sp,
                                        fontWeight = FontWeight.W500,
                                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    }

                    // A 1dp spacer filled with the border colour serves as a full-width divider,
                    // with 24dp of padding above and below.
                    Spacer(
                        modifier = Modifier.padding(top = dimen_24dp, bottom = dimen_24dp).fillMaxWidth()
                            .height(dimen_1dp).background(AppColors.border_default)
                    )

                    if (messages != null) {
                        // Index 0 maps to type 0 and index 1 to type 1. Every other value, such as
                        // 2, 3 or a negative index, falls to the else branch with type 2. With
                        // four tabs, picking the fourth (index 3) therefore shows the same form as
                        // the third.
                        when (selectedTabIndex.intValue) {
                            // The form receives the very state holders this class got, unwrapping
                            // the two reference boxes to their current element. Anything the form
                            // writes to quantity, stopLoss or the other holders is therefore seen
                            // by the caller. It also gets the same item.element snapshot the
                            // header used.
                            0 -> OrderTypeTab(
                                trailingStopLoss = trailingStopLoss,
                                stopLoss = stopLoss,
                                takeProfit = takeProfit,
                                finalValue = finalValue,
                                isStopLossOn = isStopLossOn.element,
                                isTsl = isTsl,
                                isTakeProfitOn = isTakeProfitOn.element,
                                quantity = quantity,
                                triggerPrice = triggerPrice,
                                enabled = enabled,
                                type =  0,
                                TradeViewModal = tradeViewModal,
                                socketResponse = item.element,
                                messages = messages,
                                navController = navController
                            )
                            // Identical to the type 0 call except for type, so any change to the
                            // arguments must be made in all three branches.
                            1 -> OrderTypeTab(
                                trailingStopLoss = trailingStopLoss,
                                stopLoss = stopLoss,
                                takeProfit = takeProfit,
                                finalValue = finalValue,
                                isStopLossOn = isStopLossOn.element,
                                isTsl = isTsl,
                                isTakeProfitOn = isTakeProfitOn.element,
                                quantity = quantity,
                                triggerPrice = triggerPrice,
                                enabled = enabled,
                                type =  1,
                                TradeViewModal = tradeViewModal,
                                socketResponse = item.element,
                                messages = messages,
                                navController = navController
                            )
                            else -> OrderTypeTab(
                                trailingStopLoss = trailingStopLoss,
                                stopLoss = stopLoss,
                                takeProfit = takeProfit,
                                finalValue = finalValue,
                                isStopLossOn = isStopLossOn.element,
                                isTsl = isTsl,
                                isTakeProfitOn = isTakeProfitOn.element,
                                quantity = quantity,
                                triggerPrice = triggerPrice,
                                enabled = enabled,
                                type = 2,
                                TradeViewModal = tradeViewModal,
                                socketResponse = item.element,
                                messages = messages,
                                navController = navController
                            )
                        }
                    }


                }
            }
        }
    }

}
