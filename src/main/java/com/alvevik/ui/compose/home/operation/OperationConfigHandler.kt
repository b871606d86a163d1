/*
 * Handles the config response that follows login by hiding the loader, re-enabling input, and
 * reading the price-feed socket endpoint and the security master host from the nested response.
 * When a host is present it sets up TradeUtils with the selected account and the tokens and API
 * base URL held in Utils, which OperationLoginResponseHandler assigns before it calls fetchConfig.
 * Navigation to the main screen happens whether or not TradeUtils is set up.
 */
package com.alvevik.ui.compose.home.operation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.ConfigResponse
import com.alvevik.ui.compose.home.news.NewsScreen
import com.alvevik.utils.Utils
import com.brilaria.models.response.AccountData
import com.brilaria.utils.TradeUtils

/**
 * Implements the function type, so an instance can be passed wherever a (ConfigResponse) -> Unit
 * callback is expected.
 */
class OperationConfigHandler(
    private val isShowLoader: MutableState<Boolean>,
    private val enable: MutableState<Boolean>,
    private val context: Context,
    private val globalSelectedAccount: State<AccountData>,
    private val navController: NavController,
    private val appViewModel: AppViewModel
) : (ConfigResponse) -> Unit {

    override fun invoke(response: ConfigResponse) {
        // The UI state is reset before TradeUtils.create, so an exception thrown there still
        // leaves the loader hidden.
        isShowLoader.value = false
        enable.value = true
        // A missing endpoint keeps the socket URL saved before.
        val liveFeed = response.data?.priceFeedProvider?.seeders?.priceFeedSeeder?.webSocketEndPoint
            ?: Utils.getWebSocketUrl(context).orEmpty()
        val securityMaster = response.data?.priceFeedProvider?.patchers?.securityMasterPatcher?.dwHost

        // With a null host, TradeUtils is not created, but the method still reaches the navigation
        // below.
        securityMaster?.let {
            TradeUtils.create(
                context,
                globalSelectedAccount.value,
                Utils.ACT_TOKEN,
                Utils.CRM_TOKEN,
                it,
                Utils.ACT_API_BASE_URL,
                "https://cpapi.broker.example/",
                liveFeed,
                "",
                "",
                Utils.getUsername(context) ?: "",
                false,
                "file:///android_asset/loader.gif",
                "Tradehouse",
                "",
                {
                    // This lambda, which renders NewsScreen with the shared view model and nav
                    // controller, is the last argument handed to TradeUtils.
                    NewsScreen(appViewModel, navController)
                })
        }

        // Popping up to login inclusively removes the login entry and everything above it, so back
        // does not return to login.
        navController.navigate("main") {
            popUpTo("login") {
                inclusive = true
            }
        }
    }
}
