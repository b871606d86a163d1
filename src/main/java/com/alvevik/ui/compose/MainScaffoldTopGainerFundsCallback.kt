/*
 * Stores a top-gainer response as the app view model's funds data; a separate callback handles
 * stocks.
 */
package com.alvevik.ui.compose

import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.TopGainerResponse

class MainScaffoldTopGainerFundsCallback(
    private val appViewModel: AppViewModel
) : (TopGainerResponse) -> Unit {
    override fun invoke(it: TopGainerResponse) {
        appViewModel.updateTopGainerFunds(it)
    }
}
