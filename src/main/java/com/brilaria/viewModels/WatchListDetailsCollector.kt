/*
 * Hands each watchlist row list straight to the view model's flow through non-suspending tryEmit.
 */
package com.brilaria.viewModels

import com.brilaria.room.entities.WatchListEntity

class WatchListDetailsCollector(private val viewModel: WatchlistViewModel) {

    fun handle(value: List<WatchListEntity>) {
            viewModel._watchDetailsList.tryEmit(value)
    }
    

}
