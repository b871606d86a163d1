package com.alvevik.ui.compose.home.dashboard

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.payload.req.Filter
import com.alvevik.payload.req.UpcomingEventRequest
import com.alvevik.payload.res.NewsResponse
import com.alvevik.payload.res.UpcomingEventResponse
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.EventsViewModel
import com.brilaria.application.TradeViewModal
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.socketEventEmitter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("UnrememberedMutableState")
@Composable
fun DashboardScreen(
    navController: NavController,
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal
) {

    val eventsViewModel: EventsViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    var newsResponse = remember { mutableStateOf(NewsResponse()) }
    val upcomingEventResponse = remember { mutableStateOf(UpcomingEventResponse()) }

    val openTradeList by tradeViewModal.globalTradeResponse.collectAsState()
    println("openTradeList_ ------ ${openTradeList.data?.size}")
    val messages = remember { mutableStateOf<List<SocketResponse>>(mutableListOf()) }
    val globalSelectedAccount by appViewModel.globalSelectedAccount.collectAsState()

    // Remembered so the same lambda instance reaches both addListener and removeListener. A fresh
    // lambda on each recomposition would never be removed.
    val listener: (List<SocketResponse>) -> Unit = remember {
        { data ->

            try {
                // Copied into a new list so the state value always changes identity, and readers
                // of `messages` recompose even if the emitter reuses its list.
                messages.value = data.toMutableList()
            } catch (ex: Exception) {
            }

        }
    }

    // Keyed on Unit, so the listener is registered once per entry into composition and removed
    // when the screen leaves it.
    DisposableEffect(key1 = Unit) {
        socketEventEmitter.addListener(listener)

        onDispose {
            socketEventEmitter.removeListener(listener)
        }
    }



    // Observers are bound to `lifecycleOwner`, so LiveData stops delivering once that lifecycle is
    // destroyed. This re-runs only if a different `eventsViewModel` instance is supplied.
    LaunchedEffect(key1 = eventsViewModel, block = {

        eventsViewModel.newsLiveData.observe(lifecycleOwner) { response ->
            newsResponse.value = response
        }
        eventsViewModel.upcomingEventLiveData.observe(lifecycleOwner) { response ->
            upcomingEventResponse.value = response
        }
        eventsViewModel.apiError.observe(lifecycleOwner) { error ->
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        }
    })

    // Runs once per entry into composition. It loads news and the first page of 15 priority-1
    // events, from today's date in the device locale up to 15 days ahead.
    LaunchedEffect(key1 = Unit, block = {
        eventsViewModel.fetchNews(appViewModel)

        val upcomingEventRequest = UpcomingEventRequest()
        val filter = Filter()
        filter.from = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // Events up to 15 days ahead, date part only
        filter.to = Utils.getDateAfter(15).split("T")[0]
        upcomingEventRequest.perPage = 15
        filter.priority = 1
        upcomingEventRequest.offset = 0
        upcomingEventRequest.search = ""
        upcomingEventRequest.sort = arrayOf()
        upcomingEventRequest.page = 1
        upcomingEventRequest.filter = filter
        eventsViewModel.fetchUpcomingEvents(upcomingEventRequest)
    })


    Column(
        modifier = Modifier
            .background(AppColors.background)
            .fillMaxSize()
            .padding(horizontal = dimen_24dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        // Shared with the pie chart and updated from the holding allocation section's option
        // click.
        val selectedIndex = remember { mutableStateOf(0) }
        val sections = listOf(
            Section(stringResource(R.string.account_statistics)) {
                AccountStatistic(appViewModel, tradeViewModal, openTradeList, messages, globalSelectedAccount)
            },
            Section(stringResource(R.string.portfolio_value)) {
                // An empty string stands in when the selected account has no id.
                LineChartComposable(appViewModel, globalSelectedAccount.actAccountId ?: "", globalSelectedAccount.demoLive)
            },

            Section(stringResource(R.string.holding_allocation)) {
                PieChartComposable(appViewModel, tradeViewModal, messages, selectedIndex)
            },
            Section(stringResource(R.string.current_holding)) {
                CurrentHoldings(navController, openTradeList, tradeViewModal, messages)
            },

            Section(stringResource(R.string.top_trending_stocks)) {
                TrendingStocks(navController,appViewModel,tradeViewModal)
            },
            Section(stringResource(R.string.upcoming_events)) {
                UpcomingEvents(upcomingEventResponse.value)
            },
            Section(stringResource(R.string.popular_funds)) {
                PopularFunds(navController,appViewModel,tradeViewModal)
            },
            Section(stringResource(R.string.market_news)) {
                NewsData(newsResponse.value)
            },

        )
        // The index is the position in `sections`, so reordering or inserting a section shifts
        // every case below. Index 2 is holding allocation, 3 current holding, and 4–7 the
        // following sections in order. Indices 0 and 1 do nothing.
        SectionList(sections = sections, onOptionClick = {    index, selectedValue  ->
            when (index) {

                2 -> {
                    println("selectedIndex.value ---- ${selectedIndex.value}")
                    selectedIndex.value = selectedValue
                }
                // Pops back to the start destination while saving its state, and avoids stacking a
                // second copy of the portfolio screen.
                3 -> navController.navigate("deal_portfolio"){
                    popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }

                4 -> navController.navigate("trendingStocks")
                5 -> navController.navigate("economicCalender")
                6 -> navController.navigate("popularFunds")
                7 -> navController.navigate("marketNews")


                else -> {
                }
            }
        })

    }


}
