/*
 * Renders a full-screen chart page for the symbol held in TradeSingleton: a header with the
 * symbol, its ask price and a colored change percentage, a back icon, and an embedded
 * AddStudyFragment below. FullScreenChartsScreen owns a remembered list of socket rows and passes
 * it to FullScreenChartsView. That view registers a listener on socketEventEmitter for as long as
 * it stays in composition. Each socket push replaces the list, which triggers recomposition. On
 * recomposition the view finds the row matching the selected symbol and writes it back into
 * TradeSingleton.selectedItemData, or keeps the stored item when no row matches.
 */
package com.brilaria.views.authorise.market.charts

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.chartiq.ui.study.addstudy.AddStudyFragment
import com.brilaria.components.color.AppColors
import com.brilaria.components.header.ImageView
import com.brilaria.components.text.CustomText
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.socketEventEmitter
import com.brilaria.utils.Utils

@Composable
fun FullScreenChartsScreen(navController: NavController) {
    // The list starts empty, so until the first socket update arrives the header shows the item
    // already stored in TradeSingleton.
    val watchListItems = remember {
        mutableStateOf<List<SocketResponse>>(mutableListOf())
    }
    FullScreenChartsView(navController, watchListItems)
}

@Composable
fun FullScreenChartsView(
    navController: NavController,
    watchListItems: MutableState<List<SocketResponse>>?
) {
    val selectedSymbolToSearch = TradeSingleton.instance.selectedSymbol
    // indexOfFirst yields -1 when no row has the selected symbol, and the whole expression is null
    // when watchListItems is null; the check below rejects both cases.
    val selectedItemIndex = watchListItems?.value?.indexOfFirst {
        it.symbol == selectedSymbolToSearch
    }
    var selectedItem = TradeSingleton.instance.selectedItemData
    if (selectedItemIndex != null && selectedItemIndex > -1) {
        selectedItem = watchListItems!!.value[selectedItemIndex]
        // Storing the matched row keeps the singleton current, so a later composition whose list
        // lacks the symbol still starts from the latest quote seen.
        TradeSingleton.instance.selectedItemData = selectedItem
    }


    // Keying remember on watchListItems keeps the same lambda instance across recompositions,
    // which matters because removeListener is given the exact reference passed to addListener.
    val socketEventLister: (List<SocketResponse>) -> Unit = remember(watchListItems) {
        { socketData ->
            watchListItems?.value = socketData.toMutableList()
        }
    }

    // Keyed on Unit, the effect registers once when the view enters composition and unregisters
    // when it leaves, so recompositions do not add duplicate listeners.
    DisposableEffect(Unit) {
        socketEventEmitter.addListener(socketEventLister)
        onDispose {
            socketEventEmitter.removeListener(socketEventLister)
        }
    }

    val padding = Modifier
        .fillMaxHeight()
        .background(AppColors.background)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = padding,
    ) {
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 10.dp)
            ) {
                // weight(1f) lets this text column take all width left over after the fixed 26 dp
                // icon, which pushes the icon to the right edge.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f)
                ) {
                    CustomText(
                        text = TradeSingleton.instance.selectedSymbol,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W400
                    )
                    Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        CustomText(text = selectedItem.ask, fontSize = 24.sp, fontWeight = FontWeight.W800)
                        Spacer(modifier = Modifier.width(10.dp))

                        // The percentage is skipped when cb is null or holds the text "null".
                        if (selectedItem.cb != null && selectedItem.cb != "null") {
                            val cb = selectedItem.cb?.let {
                                Utils.formatNumber(it.toDouble(), 3)
                            }
                            cb?.let {
                                CustomText(
                                    "$cb%",
                                    fontSize = 12.sp,
                                    textColor = colorResource(
                                        if (selectedItem.cb?.toDouble()!! > 0
                                        ) R.color.buy_text_light else R.color.sell_text_dark
                                    ),
                                    modifier = Modifier.align(Alignment.CenterVertically)
                                )
                            }
                        }
                    }
                }
                // Tapping this icon pops the navigation back stack, leaving the full-screen chart.
                ImageView(
                    painter = painterResource(id = R.mipmap.charts),
                    modifier = Modifier
                        .height(26.dp)
                        .width(26.dp)
                        .clickable { navController.popBackStack() },
                    filter = ColorFilter.tint(color = colorResource(R.color.primary_background_light))
                )
            }
        }
        // weight(1f) gives the fragment all height remaining under the header, and Bundle.EMPTY
        // means it receives no arguments.
        AndroidFragment(
            modifier = Modifier.fillMaxWidth().weight(1f),
            clazz = AddStudyFragment::class.java,
            arguments = Bundle.EMPTY,
            fragmentState = rememberFragmentState(), // Manage fragment state
        )
    }
}
