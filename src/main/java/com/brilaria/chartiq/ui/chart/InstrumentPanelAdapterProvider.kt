/*
 * Builds a new InstrumentPanelAdapter each time it is invoked, with no shared state.
 */
package com.brilaria.chartiq.ui.chart

import com.brilaria.chartiq.ui.chart.panel.InstrumentPanelAdapter

internal object InstrumentPanelAdapterProvider : () -> InstrumentPanelAdapter {
    override fun invoke(): InstrumentPanelAdapter {
        return InstrumentPanelAdapter()
    }
}
