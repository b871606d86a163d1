/*
 * Loads active and triggered price alerts from the trade API into Compose state, so composables
 * reading alertResponse or triggeredAlertResponse recompose when a fetch finishes. Each fetch
 * builds its URL from Utils.ACT_API_BASE_URL and runs in viewModelScope, so it is cancelled when
 * the view model is cleared.
 */
package com.brilaria.views.authorise.market.alerts

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilaria.api.TradeApiService
import com.brilaria.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class AlertsViewModel @Inject constructor(
    private val apiService: TradeApiService
) :ViewModel(){

    /**
     * Starts as an empty AlertsResponse and is replaced whole on each successful fetch. A failed
     * fetch leaves the previous value in place.
     */
    var alertResponse by mutableStateOf(AlertsResponse())
    var triggeredAlertResponse by mutableStateOf(AlertsResponse())
    var isLoading by mutableStateOf(false)
    fun fetchAlerts(){
        viewModelScope.launch {
            try {
                var BASE_URL =  Utils.ACT_API_BASE_URL
                val url = "$BASE_URL/api/act/active/pricealert"
                alertResponse =apiService.fetchAlerts(url)
                Log.i("AlertResponse Response --- ", alertResponse.toString())
            } catch (e: Exception) {
                // Exceptions, whether from the network or from parsing, are only logged, so the
                // screen keeps showing the last loaded alerts.
                Log.i("AlertResponse Exception---", e.toString())
            }
        }
    }

    fun fetchTriggeredAlerts(){
        viewModelScope.launch {
            try {
                var BASE_URL =  Utils.ACT_API_BASE_URL
                val url = "$BASE_URL/api/act/triggered/pricealert"
                triggeredAlertResponse =apiService.fetchTriggeredAlerts(url)
                Log.i("triggeredAlertResponse Response --- ", triggeredAlertResponse.toString())
            } catch (e: Exception) {
                Log.i("triggeredAlertResponse Exception---", e.toString())
            }
        }
    }
}
