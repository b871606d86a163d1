/*
 * Loads instruments from cached rows, falling back to fetchInstruments when the cache is empty,
 * and always re-emits the rows.
 */
package com.brilaria.viewModels

import com.brilaria.application.TradeSingleton
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.room.entities.InstrumentsListEntity

class  InstrumentsListCollector(private val viewModel: WatchlistViewModel) {
    public fun handle(value: List<InstrumentsListEntity>) {
        // Only entity 0 is read; an entity 0 whose data list is empty counts as no cache.
        if (value.isEmpty() || value[0].data.isEmpty()) {
            viewModel.fetchInstruments()
        } else {
            val apiResponse = InstrumentResponse()
            apiResponse.data.instruments = value.get(0).data
            TradeSingleton.getInstance().instrumentList = apiResponse
        }
        viewModel._instrumentsList.tryEmit(value)
    }
}
