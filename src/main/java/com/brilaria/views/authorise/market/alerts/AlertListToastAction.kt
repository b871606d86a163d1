/*
 * Runs after an alert is changed. It flips the bottom-sheet flag, asks the view model to fetch
 * alerts again, and shows a long toast that puts the alert's symbol between two string resources.
 */
package com.brilaria.views.authorise.market.alerts

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.brilaria.R
import com.brilaria.utils.TradeUtils

internal class AlertListToastAction(
    private val showBottomSheet: MutableState<Boolean>,
    private val alertsViewModel: AlertsViewModel,
    private val context: Context,
    private val alertData: MutableState<AlertData>
) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value = !showBottomSheet.value
        alertsViewModel.fetchAlerts()
        // The strings come from the application context, while the toast uses the context passed
        // in. The symbol is read from alertData when the action runs, so a null symbol is printed
        // as "null".
        Toast.makeText(
            context,
            (ContextCompat.getString(
                TradeUtils.getApplicationContext(),
                R.string.trade_alert_on
            ) + " " + alertData.value.symbol + " " + ContextCompat.getString(
                TradeUtils.getApplicationContext(),
                R.string.trade_modified_successfully
            )
                    ),
            Toast.LENGTH_LONG
        )
            .show()
    }

}
