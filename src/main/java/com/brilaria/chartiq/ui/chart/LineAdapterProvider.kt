/*
 * Creates a new LineAdapter on every call, with no shared instance.
 */
package com.brilaria.chartiq.ui.chart

import com.brilaria.chartiq.ui.common.linepicker.LineAdapter

internal object LineAdapterProvider : () -> LineAdapter {
    override fun invoke(): LineAdapter {
        return LineAdapter()
    }
}
