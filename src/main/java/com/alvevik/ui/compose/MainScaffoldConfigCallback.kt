/*
 * Applies a price-feed config response by pulling socket endpoints, the trade host, a price token
 * and a websocket version flag out of it. It builds the trade client from these only when a trade
 * host is present. Then, half a second later in the given scope, it asks the drawer view model to
 * load instruments. The instrument fetch runs whether or not the client was built.
 */
package com.alvevik.ui.compose

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.ConfigResponse
import com.alvevik.ui.compose.home.news.NewsScreen
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.DrawerViewModel
import com.brilaria.models.response.AccountData
import com.brilaria.utils.TradeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainScaffoldConfigCallback(
    private val context: Context,
    private val globalSelectedAccount: State<AccountData>,
    private val scope: CoroutineScope,
    private val appViewModel: AppViewModel,
    private val navController: NavHostController,
    private val drawerViewModel: DrawerViewModel
) : (ConfigResponse) -> Unit {
    override fun invoke(configResponse: ConfigResponse) {
        // A null wsUrl keeps the socket URL saved before; toString() on a null chain gives wsUrl2
        // the text "null".
        val wsUrl = configResponse.data?.priceFeedProvider?.seeders?.priceFeedSeeder?.webSocketEndPoint
            ?: Utils.getWebSocketUrl(context).orEmpty()
        val tradeHost = configResponse.data?.priceFeedProvider?.patchers?.securityMasterPatcher?.dwHost
        val wsUrl2 = configResponse.data?.priceFeedProvider?.seeders?.priceFeedSeeder2?.webSocketEndPoint.toString()
        val priceToken = configResponse.data?.priceToken ?: ""
        // True only when websocketV is exactly 3; a missing data block or any other number gives
        // false.
        val wsV3 = configResponse.data?.websocketV == 3


        // A missing trade host skips client creation without raising an error.
        if (tradeHost != null) {
            TradeUtils.create(
                context,
                globalSelectedAccount.value,
                Utils.ACT_TOKEN,
                Utils.CRM_TOKEN,
                tradeHost,
                Utils.ACT_API_BASE_URL,
                "https://cpapi.broker.example/",
                wsUrl,
                wsUrl2,
                priceToken,
                Utils.Factory.getUsername(context) ?: "",
                wsV3,
                "file:///android_asset/loader.gif",
                "Broker",
                "",
                { NewsScreen(appViewModel, navController) }
            )
        }

        // The 500 ms delay runs in the caller's scope, so cancelling that scope before it elapses
        // drops the instrument fetch.
        scope.launch {
            delay(500)
            drawerViewModel.fetchInstruments(appViewModel)
        }
    }
}
