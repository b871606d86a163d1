package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.LocalLifecycleOwner
import co.yml.charts.axis.AxisData
import co.yml.charts.common.model.Point
import co.yml.charts.ui.linechart.LineChart
import co.yml.charts.ui.linechart.model.Line
import co.yml.charts.ui.linechart.model.LineChartData
import co.yml.charts.ui.linechart.model.LinePlotData
import co.yml.charts.ui.linechart.model.LineStyle
import co.yml.charts.ui.linechart.model.LineType
import co.yml.charts.ui.linechart.model.SelectionHighlightPoint
import co.yml.charts.ui.linechart.model.SelectionHighlightPopUp
import co.yml.charts.ui.linechart.model.ShadowUnderLine
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.payload.res.PortfolioValueChartResponse
import com.alvevik.ui.theme.dimen_0dp
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_250dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.ui.theme.dimen_6dp
import com.alvevik.viewmodels.DrawerViewModel
import com.brilaria.ui.theme.dimen_14sp
import java.time.LocalDate
import java.time.ZoneId

@Composable
fun LineChartComposable(
    appViewModel: AppViewModel,
    accountID: String,
    demoLive: Int
) {

    val lifecycleOwner = LocalLifecycleOwner.current
    val drawerViewModel = hiltViewModel<DrawerViewModel>()
    // Each emission is pushed into AppViewModel, and the chart reads from that flow rather than
    // from this LiveData. A null emission throws at the !! below.
    var portfolioValueChartLiveData: LiveData<PortfolioValueChartResponse> =
        drawerViewModel.portfolioValueChartLiveData

    // Change live data to state - This will change the response state from the viewmodel into the AppViewmodel
    portfolioValueChartLiveData.observe(lifecycleOwner) { response ->
        appViewModel.updatePortfolioChartData(response!!)
    }

    val portfolioValueChartResponse =
        appViewModel.globalPortfolioValueChartResponse.collectAsState()

    // With no data nothing is drawn, not even the period row, so a range cannot be picked until
    // the first response arrives.
    if (portfolioValueChartResponse.value.data.isNotEmpty()) {
        val pointsData: MutableList<Point> = mutableListOf()

        // Entries are reversed before plotting and x is the list size before each add, so x runs
        // 0..n-1 with the last response entry at x = 0. For [c, b, a] the points are (0, a), (1,
        // b), (2, c).
        portfolioValueChartResponse.value.data.reversed().forEachIndexed { _, data ->
            pointsData.add(
                Point(
                    x = pointsData.size.toFloat(),
                    y = data.balance.toFloat()
                )
            )
        }

        // Find the minimum and maximum y values of pointsData
        val minY = pointsData.map { it.y }.minOrNull() ?: 0f
        // The 0f fallbacks are never used, since pointsData is non-empty here.
        val maxY = pointsData.map { it.y }.maxOrNull() ?: 0f
        // last() is safe because the isNotEmpty check guarantees at least one point. Steps equal
        // the last x, n-1, so 30 entries give 29 steps and a single entry gives 0.
        val xAxisData =
            AxisData.Builder()
                .axisStepSize(dimen_10dp)
                .backgroundColor(AppColors.Factory.background)
                .steps(pointsData.last().x.toInt())
                .axisLabelColor(AppColors.Factory.text_heading)
                .labelData { i -> i.toString() } // x Axis Label will be showing here with the point index
                .build()


        val yAxisData =
            AxisData.Builder()
                .steps(5)
                .backgroundColor(AppColors.Factory.background)
                .axisLabelColor(AppColors.Factory.text_heading)
                .labelData(remember(maxY, minY) {
                    { i: Int ->
                        // Calculate stepSize for the y axis (to get sub divisions on Y-Axis USING maxY and minY and steps
                        val stepSize = (maxY - minY) / 5
                        // Labels are spread evenly from minY to maxY over 5 steps. With minY 1000
                        // and maxY 1500, stepSize is 100 and labels read 1000, 1100 … 1500. When
                        // every balance is equal, stepSize is 0 and all labels match.
                        val yValue = minY + i * stepSize

                        // toInt truncates toward zero, so 1049.9 is shown as 1049.
                        yValue.toInt().toString()
                    }
                }) // y Axis Label will be showing here for each step
                .build()
        val lineChartData =
            LineChartData(
                linePlotData = LinePlotData(
                    lines = listOf(
                        Line(
                            dataPoints = pointsData,
                            LineStyle(
                                color = AppColors.Factory.text_profit,
                                lineType = LineType.Straight()
                            ), null,
                            SelectionHighlightPoint(),
                            ShadowUnderLine(color = AppColors.Factory.text_profit),
                            SelectionHighlightPopUp()
                        )
                    )
                ),
                backgroundColor = AppColors.Factory.background,
                xAxisData = xAxisData,
                yAxisData = yAxisData,
                isZoomAllowed = false,
                paddingRight = dimen_0dp
            )

        // State to track the selected button index
        var selectedButton by remember { mutableIntStateOf(2) }
        // Order must match the index mapping in the click handler. The initial selection of 2
        // highlights "1M".
        val period = listOf("1D", "5D", "1M", "1Y", "5Y")
        Column() {
            LineChart(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen_250dp),
                lineChartData = lineChartData
            )


            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                period.forEachIndexed { index, period ->

                    CustomText(
                        text = period,
                        modifier = Modifier
                            .padding(end = dimen_10dp)
                            .background(
                                if (selectedButton == index) AppColors.Factory.text_brand else Color.Transparent,
                                shape = RoundedCornerShape(dimen_6dp)
                            )
                            .padding(horizontal = dimen_5dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null // Pass null to remove the default ripple indication
                            ) {
                                // The highlight changes right away, but the chart only redraws
                                // once the new response reaches AppViewModel.
                                selectedButton = index
                                // Indices only run 0..4, so the else branch is never taken here.
                                val range: DateRange = when (index) {
                                    0 -> DateRange.ONE_DAY
                                    1 -> DateRange.FIVE_DAYS
                                    2 -> DateRange.ONE_MONTH
                                    3 -> DateRange.ONE_YEAR
                                    4 -> DateRange.FIVE_YEARS
                                    else -> DateRange.ONE_YEAR
                                }
                                /**
                                 * Getting start date
                                 */
                                val startDate = getStartDate(range)
                                System.out.println("DATE------ "+startDate)
                                // The end date is today in the device's zone and is sent in ISO
                                // yyyy-MM-dd form by LocalDate.toString.
                                val today = LocalDate.now(ZoneId.systemDefault())

                                /**
                                 * Fetching portfolio value chart
                                 */
                                drawerViewModel.fetchPortfolioValueCharts(
                                    demoLive,
                                    accountID,
                                    startDate.toString(),
                                    today.toString()
                                )
                            },
                        color = if (selectedButton == index) AppColors.Factory.text_heading else AppColors.Factory.text_faded,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
        }
    }

}
