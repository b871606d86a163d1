package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.chartiq.sdk.model.TimeUnit
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.progress.ProgressWithDialog
import com.alvevik.components.text.CustomText
import com.alvevik.payload.req.SocketRequestWithoutWatchlist
import com.alvevik.payload.req.SubscribeData
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_8dp
import com.google.gson.Gson
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.chartiq.ui.chart.interval.model.Interval
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_32dp
import com.brilaria.ui.theme.dimen_72dp
import com.brilaria.utils.TradeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Renders one card per top-gainer entry from globalTopGainerResponse. The instrument list is used
 * only to look up each card's display name.
 */
@Composable
fun TrendingStocks(
    navController: NavController,
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal,
    type: Int = 0
) {
    val state by appViewModel.globalTopGainerResponse.collectAsState()
    val stateInst by appViewModel.globalInstrumentResponse.collectAsState()

    var data = state.data
    // Type 0 shows at most the first five entries. A shorter list is shown whole, and an empty one
    // renders no cards.
    if (type == 0 ) data = data.take(5)
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    val isShowLoader = remember {
        mutableStateOf(false)
    }
    ProgressWithDialog(isShowLoader.value)

    // A card whose symbol has no instrument with a matching mn still renders, but its name text is
    // empty.
    data.forEachIndexed { _, item ->
        val item1 = stateInst.data.instruments.find { item.symbol == it.mn }
        println("item ---- $item1")
        // Logo URL built from the symbol, upper-cased with the device locale, with dots and
        // hyphens removed, e.g. "abc.d-e" becomes ".../ABCDE.svg".
        val imageUrl = "https://assets.example/tradingsymbol/${
            item.symbol.uppercase(Locale.getDefault()).replace(".", "").replace("-", "")
        }.svg"
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(top = dimen_16dp)
                .height(dimen_72dp)
                .background(
                    AppColors.tab_background,
                    RoundedCornerShape(dimen_8dp)
                )
                .padding(
                    horizontal = dimen_16dp,
                    vertical = dimen_8dp
                )
                .clickable(interactionSource = remember { MutableInteractionSource()}, indication = null) {

                    // Subscribe to the symbol, switch the chart to a daily interval and open the trade screen
                    val instCache =
                        com.brilaria.utils.Utils.getSelectedWatchList(context)
                    // Subscribes to the tapped symbol on the socket under the selected watch
                    // list's id. saveToWatchlist = 0 is sent with the request.
                    val map = SocketRequestWithoutWatchlist()
                    val subscribe = SubscribeData()
                    subscribe.id = instCache.id
                    subscribe.isins = listOf(item.symbol)
                    subscribe.saveToWatchlist = 0
                    map.subscribe = subscribe
                    val data = Gson().toJson(map)
                    TradeUtils.sendMessage(data)
                    // The loader stays up from the subscribe message until just before navigation.
                    isShowLoader.value = true
                    com.brilaria.utils.Utils.setIntervalCheck(0)
                    // The one-day interval is written both through context and to TradeSingleton
                    // below, so both places hold the same interval.
                    com.brilaria.utils.Utils.setTimeFrameIndex(context, 4)
                    val interval = Interval(1, 1, TimeUnit.DAY)
                    com.brilaria.utils.Utils.setTimeFrameInterval(
                        context, interval
                    )
                    TradeSingleton.instance.interval = interval
                    TradeSingleton.instance.selectedSymbol = item.symbol
                    // Replaced with a fresh SocketResponse rather than left holding the previously
                    // selected symbol's data.
                    TradeSingleton.instance.selectedItemData = SocketResponse()
                    tradeViewModal.updateChartsIndex(0)
                    // Navigation waits DELAY_TIME milliseconds after the subscribe message. This
                    // scope belongs to the composition, so leaving the screen first cancels the
                    // delay and the navigation.
                    scope.launch {
                        delay(DELAY_TIME.toLong())

                        // Hidden before navigating, so the dialog is not carried onto the trade
                        // screen.
                        isShowLoader.value = false
                        withContext(Dispatchers.Main) {
                            navController.navigate(Constant.TRADE_SCREEN)
                        }
                    }


                }

            ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
            ) {
                // Weight 1 gives the logo and name all width left over by the price column, so the
                // price column keeps its own width and long names are ellipsized.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.weight(1f)

                ) {
                    // Shadows the outer context with the same composition-local value.
                    val context = LocalContext.current

                    // The SVG decoder is required because the URL always ends in .svg. Because
                    // placeholder and error use the same drawable, a missing logo looks the same
                    // as one still loading.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(imageUrl)
                            .decoderFactory(SvgDecoder.Factory())
                            .placeholder(R.drawable.biolnc)
                            .error(R.drawable.biolnc)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.size(dimen_32dp)
                    )
                    Spacer(Modifier.width(dimen_8dp))
                    CustomText(
                        text = item1?.description ?: "", modifier = Modifier,
                        color = AppColors.text_heading,
                        fontSize = dimen_14sp,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        fontWeight = FontWeight.W500
                    )
                }
                Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.End) {
                    // The price is shown unformatted, while the change line below uses
                    // formatNumber with 2 for both values, joined as "change(percent%)".
                    CustomText(
                        text = item.price.toString(), modifier = Modifier,
                        color = AppColors.text_subheading,
                        fontSize = dimen_14sp,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        fontWeight = FontWeight.W600
                    )
                    CustomText(
                        text = com.alvevik.utils.Utils.formatNumber(item.change, 2) + "(" + com.alvevik.utils.Utils.formatNumber(
                            item.percentChange,
                            2
                        ) + "%)",
                        modifier = Modifier,
                        color = AppColors.text_profit,
                        fontSize = dimen_14sp,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        fontWeight = FontWeight.W600
                    )

                }
            }

        }
    }
}

/**
 * Static card with a fixed icon and fixed text and no data binding. It uses the same layout as a
 * TrendingStocks card.
 */
@Composable
fun HomeScreenStyle(navController: NavController, appViewModel: AppViewModel) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(top = 16.dp)
            .height(72.dp)
            .background(
                AppColors.tab_background,
                RoundedCornerShape(8.dp)
            )
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )
    ) {
        // fillMaxWidth here, with weight 1 on the inner row, pushes the text column to the card's
        // end edge.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.weight(1f)
            ) {
                Image(
                    painter = painterResource(R.drawable.biolnc),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                Spacer(Modifier.width(8.dp))
                CustomText(
                    text = "Adani Ports", modifier = Modifier,
                    color = AppColors.text_heading,
                    fontSize = dimen_14sp,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    fontWeight = FontWeight.W500
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                CustomText(
                    text = "N-NSE C12000", modifier = Modifier,
                    color = AppColors.text_subheading,
                    fontSize = dimen_14sp,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    fontWeight = FontWeight.W600
                )
                CustomText(
                    text = "N-NSE C12000", modifier = Modifier,
                    color = AppColors.text_loss,
                    fontSize = dimen_14sp,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    fontWeight = FontWeight.W600
                )

            }
        }

    }


}
