/*
 * Creates a fresh ColorsAdapter on every call, so no two callers share one adapter.
 */
package com.brilaria.chartiq.ui.chart

import com.brilaria.chartiq.ui.common.colorpicker.ColorsAdapter

internal object ColorsAdapterProvider : () -> ColorsAdapter {
    override fun invoke(): ColorsAdapter {
        return ColorsAdapter()
    }
}
