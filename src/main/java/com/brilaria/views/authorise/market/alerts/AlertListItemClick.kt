/*
 * Click handler for a row in an alert list. For type 0 it stores the tapped alert in both the
 * local Compose state and the shared TradeSingleton data helper, then opens the create-alert
 * screen, which can read it from there.
 */
package com.brilaria.views.authorise.market.alerts

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.brilaria.application.TradeSingleton

internal class AlertListItemClick(
    private val type: Int,
    private val alertData: MutableState<AlertData>,
    private val item: AlertData,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // Any other type value makes the click do nothing.
        if (type == 0) {
            alertData.value = item
            var dataHelper = TradeSingleton.getInstance().dataHelper
            dataHelper.alertData = item
            // 1 opens the create-alert screen in edit mode
            dataHelper.alertType = 1
            // The helper is written back so the singleton holds the updated alert and type before
            // navigation starts.
            TradeSingleton.getInstance().dataHelper = dataHelper
            navController.navigate("create_alert_screen")
        }
    }

}
