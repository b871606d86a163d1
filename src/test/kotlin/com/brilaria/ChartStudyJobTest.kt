/*
 * Opens the full-screen chart from an instrument page and adds an RSI study from its study list,
 * then checks the chart handler's studies. The study screen is a View layout inside the Compose
 * activity, so its views are found by id. Each step polls until the list has updated.
 */
package com.brilaria

import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import com.brilaria.utils.TradeUtils
import com.chartiq.sdk.ChartIQHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job T18: the full-screen chart from the instrument page's chart icon, and a study added there (AddStudyFragment). */
@RunWith(RobolectricTestRunner::class)
class ChartStudyJobTest : AppJobTest() {

    @Test
    fun aStudyIsAddedFromTheFullScreenChart() {
        mainScreen()
        click("EURUSD")
        waitFor("Buy:")
        // Index 1 takes the second node with this content description as the chart icon, so the
        // test depends on node order.
        compose.onAllNodesWithContentDescription(str(com.alvevik.R.string.content_description), useUnmergedTree = true)[1].performClick()
        until { mainNav().currentDestination?.route == "full_charts" }
        // A lambda, so the list is looked up again each time; it exists only after navigation.
        val list = { compose.activity.findViewById<RecyclerView>(R.id.studies_recycler_view) }
        until { (list()?.childCount ?: 0) > 0 }
        compose.activity.findViewById<EditText>(R.id.searchEditText)!!.setText("rsi")
        // The search must narrow the list to a single row.
        until { list()!!.childCount == 1 }
        list()!!.getChildAt(0).findViewById<CheckBox>(R.id.studyCheckBox)!!.performClick()
        // Read from the ChartIQHandler cast out of the shared SDK config; the cast fails if
        // another handler is set.
        assertEquals(listOf("RSI"), (TradeUtils.ChartSDKConfig.chartIQ as ChartIQHandler).studies.map { it.name })
    }
}
