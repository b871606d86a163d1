/*
 * Completes a trade-token request by keeping the new token when present, pointing the config and
 * trade API bases at fixed endpoints, persisting token and base URL, and then requesting the
 * config.
 */
package com.alvevik.ui.compose

import android.content.Context
import com.alvevik.payload.res.TradeTokenResponse
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.DrawerViewModel

class MainScaffoldTradeTokenCallback(
    private val context: Context,
    private val drawerViewModel: DrawerViewModel
) : (TradeTokenResponse) -> Unit {
    override fun invoke(it: TradeTokenResponse) {
        val token = it.data.token
        // A null token leaves the earlier token in place, and that older value is the one saved
        // below.
        if (token != null) Utils.Factory.ACT_TOKEN = token

        Utils.Factory.API_BASE_CONFIG_URL = "https://livefeed.broker.example/api/ws-price-feed/config"
        Utils.Factory.ACT_API_BASE_URL = "https://tradeapi.broker.example"
        Utils.Factory.setUserToken(context, Utils.Factory.ACT_TOKEN)
        Utils.Factory.setBaseApiUrl(context, Utils.Factory.ACT_API_BASE_URL)

        drawerViewModel.fetchConfig()
    }
}
