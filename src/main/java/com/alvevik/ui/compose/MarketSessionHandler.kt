/*
 * Callback for market session responses; its body performs no work.
 */
package com.alvevik.ui.compose

import com.brilaria.models.response.MarketSessionResponse

internal object MarketSessionHandler : (MarketSessionResponse) -> Unit {
    override fun invoke(it: MarketSessionResponse) {
    }
}
