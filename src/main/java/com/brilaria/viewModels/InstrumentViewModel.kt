/*
 * Loads the instrument list and price shift from the trade API into Compose state and copies each
 * result into TradeSingleton. It also exposes Room watchlist and instrument rows as read-only
 * StateFlows. Network calls run in viewModelScope, and any exception is only logged, so the
 * previous state stays. The Room flows stay empty until getWatchlistData or getInstrumentsList is
 * called, and each call starts another collector.
 */
package com.brilaria.viewModels

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilaria.api.TradeApiService
import com.brilaria.application.TradeSingleton
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.PriceShiftResponse
import com.brilaria.room.entities.InstrumentsListEntity
import com.brilaria.room.entities.WatchListEntity
import com.brilaria.room.repository.RoomRepository
import com.brilaria.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class InstrumentViewModel @Inject constructor(private val repository: RoomRepository, private val apiService: TradeApiService) : ViewModel() {
    /**
     * Starts as an empty list and changes only when the collector in getWatchlistData emits.
     */
    private val _watchlistData = MutableStateFlow<List<WatchListEntity>>(emptyList())
    val watchlistData = _watchlistData.asStateFlow()

    private val _instrumentsList = MutableStateFlow<List<InstrumentsListEntity>>(emptyList())
    val instrumentsList = _instrumentsList.asStateFlow()

    /**
     * Holds a default-built response until a fetch succeeds, then the last successful result.
     */
    var instrumentResponse by mutableStateOf(InstrumentResponse())
    var priceShiftResponse by mutableStateOf(PriceShiftResponse())

    var isLoading by mutableStateOf(false)
    var isSuccess by mutableStateOf(false)

    fun fetchInstruments() {
        viewModelScope.launch {
            try {
                val url = Utils.ACT_API_BASE_URL + "/api/get/isins/list"

                // If this suspending call throws, neither this state nor the singleton is updated.
                instrumentResponse = apiService.fetchInstrument(url)

                // The singleton gets the same object just assigned above, so both stay in step
                // after each success.
                TradeSingleton.getInstance().setInstrumentList(instrumentResponse)
                Log.i("Instrument Response --- ", "" + instrumentResponse)
            } catch (e: Exception) {
                Log.i("Instrument == Exception---", "" + e)
            }
        }
    }

    fun fetchPriceShift() {
        viewModelScope.launch {
            try {

                Log.i("priceShift Response --- ", "" + Utils.ACT_API_BASE_URL + "/v2/api/get/shft")

                val url = Utils.ACT_API_BASE_URL + "/v2/api/get/shft"

                // Same pattern as fetchInstruments: a failure here leaves both the state and the
                // singleton's shift untouched.
                priceShiftResponse = apiService.fetchPriceShift(url)

                TradeSingleton.getInstance().setPriceFeedShift(priceShiftResponse)
                Log.i("priceShift Response --- ", "" + priceShiftResponse)
            } catch (e: Exception) {
                Log.i("priceShift == Exception---", "" + e)
            }
        }
    }

    fun getWatchlistData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Collects until viewModelScope is cancelled when the ViewModel is cleared. On a
            // MutableStateFlow, tryEmit always succeeds, and a list equal to the current one is
            // not re-emitted.
            repository.getAllWatchList().collectLatest {
                _watchlistData.tryEmit(it)
            }
        }
    }

    fun getInstrumentsList() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAllInstrumentsList().collectLatest {
                _instrumentsList.tryEmit(it)
            }
        }
    }

    fun insertInstrumentList(instrumentsListEntity: InstrumentsListEntity) {
        // The insert runs on the IO dispatcher, and the caller is not told when it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertInstrumentsList(instrumentsListEntity)
        }
    }

}
