package com.brilaria.views.authorise.market

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilaria.models.response.OperationsResponse
import com.brilaria.room.entities.PriceFeedEntity
import com.brilaria.room.repository.RoomRepository
import com.brilaria.socket.SocketResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class MarketViewModel @Inject constructor(
    private val repository: RoomRepository
) : ViewModel() {

    private val priceFeedFromLocalDatabase : MutableStateFlow<List<PriceFeedEntity>> =
        MutableStateFlow(emptyList())
    val priceFeed: StateFlow<List<PriceFeedEntity>> = priceFeedFromLocalDatabase.asStateFlow()

    private val _operationsResponse= mutableStateOf(OperationsResponse())
    /**
     * Backed by Compose state, so composables reading this recompose when it is set.
     */
    var operationsResponse : OperationsResponse
     get() = _operationsResponse.value
     set(value) {
         _operationsResponse.value = value
     }

    val operationsResponseLiveData = MutableLiveData<OperationsResponse>()

    val apiError = MutableLiveData<String>()

    private var priceFeedJob: Job? = null

    /** Stores the shown rows as the price feed, so the next visit starts from them. */
    fun sendWatchList(symbols: List<SocketResponse>) = symbols.forEach { insertPriceFeed(it) }

    /** Stops the price-feed collector started by getPriceFeed. */
    fun interruptLooping() {
        priceFeedJob?.cancel()
    }

    fun insertPriceFeed(socketResponse: SocketResponse) {
        viewModelScope.launch {
           // Responses without a symbol are dropped, since PriceFeedEntity needs a non-null
           // symbol.
           socketResponse.symbol?.let { symbol ->
                repository.insertPriceFeed(
                    PriceFeedEntity(
                        symbol = symbol,
                        socketResponse = socketResponse
                    )
                )
            }
        }

    }

    /**
     * Each call replaces the previous collector in viewModelScope; it is cancelled by
     * interruptLooping or when the ViewModel is cleared.
     */
    fun getPriceFeed() {
        priceFeedJob?.cancel()
        priceFeedJob = viewModelScope.launch(Dispatchers.IO) {  // Ensuring it runs in IO context
            repository.getPriceFeed()
                .collectLatest { list ->
                    priceFeedFromLocalDatabase.tryEmit(list) // Always update the state flow
                }
        }
    }

}
