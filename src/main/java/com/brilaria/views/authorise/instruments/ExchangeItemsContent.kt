/*
 * Renders one exchange row for a lazy list index and hands it a callback that writes that exchange
 * into the shared selected-exchange state.
 */
package com.brilaria.views.authorise.instruments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ExchangeItemsContent(
    private val items: List<String>,
    private val selectedExchange: MutableState<String>
) {

    @Composable
    fun content(
        scope: LazyItemScope,
        index: Int
    ) = items[index].let {
        // Keying remember on the exchange string reuses the same callback across recompositions
        // until the row's exchange changes.
        ExchangeItem(item = it, remember(it) {
            {
                // Mark this exchange as the selected one
                selectedExchange.value = it
            }
        })

    }


}
