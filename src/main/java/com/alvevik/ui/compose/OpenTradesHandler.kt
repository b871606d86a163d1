/*
 * Callback for open trades responses; its body performs no work.
 */
package com.alvevik.ui.compose

import com.brilaria.models.response.OpenTradesResponse

internal object OpenTradesHandler : (OpenTradesResponse) -> Unit {
    override fun invoke(it: OpenTradesResponse) {

    }
}
