/*
 * Passes a portfolio value chart response straight to the app view model, for use where a response
 * callback is expected.
 */
package com.alvevik.ui.compose

import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.PortfolioValueChartResponse

class MainScaffoldPortfolioChartCallback(
    private val appViewModel: AppViewModel
) : (PortfolioValueChartResponse) -> Unit {
    override fun invoke(it: PortfolioValueChartResponse) {
        appViewModel.updatePortfolioChartData(it)
    }
}
