/*
 * Forwards a realised profit-and-loss response to the app view model unchanged, for use as a
 * response callback.
 */
package com.alvevik.ui.compose

import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.RealisedPNLResponse

class MainScaffoldRealisedPnlCallback(
    private val appViewModel: AppViewModel
) : (RealisedPNLResponse) -> Unit {
    override fun invoke(it: RealisedPNLResponse) {
        appViewModel.updateRealisedPNL(it)
    }
}
