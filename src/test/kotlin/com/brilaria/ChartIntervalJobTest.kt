package com.brilaria

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.alvevik.AppJobTest
import com.brilaria.chartiq.ui.chart.interval.model.Interval
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.chartiq.sdk.ChartIQHandler
import com.chartiq.sdk.model.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Job T17: the chart (ChartFragment on the ChartIQ stand-in) with interval selection. A market row sets the default
 * interval; the chart activity is started as SampleScreen starts it (no route of the main screen leads there).
 */
@RunWith(RobolectricTestRunner::class)
class ChartIntervalJobTest : AppJobTest() {

    @Test
    fun anIntervalChosenOnTheChartIsAppliedAndStored() {
        mainScreen()
        click("EURUSD")
        waitFor("Buy:")
        ActivityScenario.launch<com.brilaria.chartiq.ui.MainActivity>(Intent(compose.activity, com.brilaria.chartiq.ui.MainActivity::class.java)).onActivity { chart ->
            ShadowLooper.idleMainLooper()
            val button = chart.findViewById<TextView>(R.id.intervalButton)!!
            assertEquals("1 day", button.text.toString())
            button.performClick()
            val list = chart.findViewById<RecyclerView>(R.id.instrumentRecyclerView)!!
            list.measure(0, 0); list.layout(0, 0, 400, 2000); ShadowLooper.idleMainLooper()
            list.getChildAt(1).performClick()
            assertEquals("5 minute", button.text.toString())
            assertEquals(Triple(1, "5", TimeUnit.MINUTE), (TradeUtils.ChartSDKConfig.chartIQ as ChartIQHandler).periodicity)
            assertEquals(Interval(1, 5, TimeUnit.MINUTE), Utils.getTimeFrameInterval(chart))
        }
    }
}
