package com.alvevik.ui.compose.auth.login

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.ConfigResponse
import com.alvevik.ui.compose.home.news.NewsScreen
import com.alvevik.utils.Utils
import com.brilaria.utils.TradeUtils

/**
 * Handles a [ConfigResponse]: resets the loader and enable flags, sets up [TradeUtils] with the
 * price feed settings and a news-screen slot when a host and a selected account exist, then
 * navigates to the success screen, removing the login screen from the back stack.
 */
internal class ConfigResponseHandler(
    private val showLoader: MutableState<Boolean>,
    private val enable: MutableState<Boolean>,
    private val context: Context,
    private val appViewModel: AppViewModel,
    private val navController: NavController
) : (ConfigResponse) -> Unit {

    override fun invoke(it: ConfigResponse) {
        // Reset first, so the form is usable again whatever the config contains.
        showLoader.value = false
        enable.value = true
        // A missing endpoint keeps the socket URL saved before. A missing priceFeedSeederText
        // becomes the text "null" through toString.
        val webSocketEndPointText =
            it.data?.priceFeedProvider?.seeders?.priceFeedSeeder?.webSocketEndPoint
                ?: Utils.getWebSocketUrl(context).orEmpty()
        val dwHost = it.data?.priceFeedProvider?.patchers?.securityMasterPatcher?.dwHost
        val priceFeedSeederText =
            it.data?.priceFeedProvider?.seeders?.priceFeedSeeder2?.webSocketEndPoint.toString()

        val priceToken = it.data?.priceToken ?: ""

        // Only version 3 turns on websocketV3. Null or any other number gives false.
        val websocketV = it.data?.websocketV == 3

        println("chartUrl --- [token hidden]")
        println("chartUrl --- $dwHost")
        println("chartUrl --- " + Utils.ACT_API_BASE_URL)
        println("chartUrl --- $webSocketEndPointText")

        val selectedAccountDetails =
            Utils.getSelectedAccountDetails(context)

        // TradeUtils is set up only when both the host and a saved account exist. Navigation below
        // happens either way.
        if (dwHost != null) {
            if (selectedAccountDetails != null) {
                TradeUtils.Factory.create(
                    context,
                    selectedAccountDetails,
                    Utils.ACT_TOKEN,
                    Utils.CRM_TOKEN,
                    dwHost,
                    Utils.ACT_API_BASE_URL,
                    "https://cpapi.brokerage.example/",
                    webSocketUrl = webSocketEndPointText,
                    webSocketUrlCentrifugo = priceFeedSeederText,
                    priceFeedToken = priceToken,
                    userName = Utils.getUsername(context).orEmpty(),
                    isCentrifugalEnable = websocketV,
                    loader = "file:///android_asset/loader.gif",
                    appTradeName = "Brokerage",
                    accountId = "",
                    newsContent = { NewsScreen(appViewModel, navController) }
                )

            }
        }

        appViewModel.updateGlobalOperation("login")
        navController.navigate("successOperation") {
            // Inclusive removes the login screen too, so back does not return to it.
            popUpTo("login") {
                inclusive = true
            }
        }
    }
}
