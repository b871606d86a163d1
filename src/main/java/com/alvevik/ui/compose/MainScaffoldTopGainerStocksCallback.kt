/*
 * Stores a top-gainer response as the app view model's stocks data, the same type the funds
 * callback takes.
 */
package com.alvevik.ui.compose

import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.TopGainerResponse

class MainScaffoldTopGainerStocksCallback(
    private val appViewModel: AppViewModel
) : (TopGainerResponse) -> Unit {
    override fun invoke(it: TopGainerResponse) {
        appViewModel.updateTopGainerStocks(it)
    }
}
