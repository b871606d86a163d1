/*
 * Renders a detail screen for one event item: a header with its date, a country flag, its name and
 * its previous, forecast and actual figures, then a line chart of historical values and a table of
 * dated rows. On first entry it sends a detail request keyed by the item's ticker through the view
 * model. A second effect, keyed on the view model's eventDetailData, copies the chart points into
 * a remembered list and publishes them through chartData, and that is what switches the chart on.
 * The table reads eventDetailData directly whenever the screen recomposes, while ListingDataRow
 * draws each of its rows.
 */
package com.alvevik.ui.compose.home.insights

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.payload.req.EventDetailRequest
import com.alvevik.payload.res.DataItemEvent
import com.alvevik.payload.res.Forecast
import com.alvevik.ui.theme.dimen_10sp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_4dp
import com.alvevik.ui.theme.dimen_80dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.EventsViewModel
import ir.ehsannarmani.compose_charts.LineChart
import ir.ehsannarmani.compose_charts.models.AnimationMode
import ir.ehsannarmani.compose_charts.models.DotProperties
import ir.ehsannarmani.compose_charts.models.GridProperties
import ir.ehsannarmani.compose_charts.models.HorizontalIndicatorProperties
import ir.ehsannarmani.compose_charts.models.LabelHelperProperties
import ir.ehsannarmani.compose_charts.models.Line
import java.util.Locale

/**
 * Entry point that passes the item and the view model unchanged to EventsDetailsView.
 */
@Composable
fun EventsDetailsScreen(
    dataItem: DataItemEvent,
    eventsViewModel: EventsViewModel,
) {
    EventsDetailsView(
        dataItem,
        eventsViewModel
    )
}

/**
 * The lint suppression covers chartData, whose value is later set to the mutable historicalData
 * list rather than to an immutable copy.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun EventsDetailsView(
    dataItem: DataItemEvent,
    eventsDetailViewModel: EventsViewModel,
) {
    // A float that is turned into dp wherever it is used: for the outer horizontal padding, for
    // several spacers and for the top corner radius of the table header.
    val padding_large = 10f

    // Bottom inset of the navigation bars, applied as bottom padding so the last table rows are
    // not covered by the system bar.
    val bottomPadding =
        WindowInsets.navigationBars.asPaddingValues()
            .calculateBottomPadding()

    // Top edge of the same navigation bar insets, applied as the column's top padding.
    val topPadding =
        WindowInsets.navigationBars.asPaddingValues()
            .calculateTopPadding()

    val historicalData = remember {
        // The list starts empty, and chart values are inserted when the response arrives.
        mutableListOf<Double>()
    }

    // State that decides between the chart and the placeholder further down; it starts as an empty
    // list, so the 250dp placeholder box is drawn until values arrive.
    val chartData = remember {
        mutableStateOf(listOf<Double>())
    }

    val context = LocalContext.current
    // The loader registers an SVG decoder because the flag image requested below is an .svg file;
    // it is built in the composable body, so every recomposition builds a new one.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
        }
        .build()

    // Restarts whenever eventDetailData is a different value from the one seen at the previous
    // composition. It copies each chart entry's value by index, so three entries with values 1.2,
    // 1.5 and 1.1 give historicalData = [1.2, 1.5, 1.1]. Any exception while reading the response
    // is printed and swallowed, which leaves chartData as it was.
    LaunchedEffect(key1 = eventsDetailViewModel.eventDetailData) {
        try {
            if (eventsDetailViewModel.eventDetailData.data?.chartData != null) {
                for (i in 0 until (eventsDetailViewModel.eventDetailData.data?.chartData?.size!!))
                    historicalData.add(i, eventsDetailViewModel.eventDetailData.data?.chartData!![i].value)

                // Publishing the filled list makes chartData.value non-empty, which turns the
                // chart branch on.
                chartData.value = historicalData
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Keyed on Unit, so it runs once each time this composable enters composition and not again on
    // recomposition. The request carries only the item's ticker as symbol; whatever the view model
    // stores in eventDetailData in response is what restarts the effect above.
    LaunchedEffect(key1 = Unit) {
        try {
            val eventDetailRequest = EventDetailRequest()
            eventDetailRequest.symbol = dataItem.ticker
            eventsDetailViewModel.fetchEventsDetails(eventDetailRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The outer column has a fixed 800dp height and scrolls vertically, so the header, chart and
    // table can exceed the screen.
    Column(
        Modifier
            .height(800.dp)
            .verticalScroll(rememberScrollState())
            .padding(
                top = topPadding,
                bottom = bottomPadding,
                start = padding_large.dp,
                end = padding_large.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(6.dp))

        Column(
            Modifier
                .fillMaxHeight()
                .padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(padding_large.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(dimen_8dp))

                // Header row with a fixed 80dp height: the left column holds the date and flag,
                // and the right column holds the name and figures.
                Row(
                    Modifier.height(dimen_80dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f lets this inner row take all the width its parent row has left.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The date label appears only when the item has a date; its text comes
                            // from Utils.getDateFormat, given the two pattern strings shown.
                            if(dataItem.date != null) {
                                val formatedDate = Utils.getDateFormat(
                                    dataItem.date,
                                    "hh:mm a",
                                    "dd MMM yyyy, hh:mm a",
                                )
                                CustomText(
                                    text = formatedDate,
                                    modifier = Modifier.background(
                                        AppColors.tab_background,
                                        shape = RoundedCornerShape(dimen_4dp)
                                    ),
                                    fontWeight = FontWeight.W400,
                                    fontSize = dimen_10sp,
                                    fontFamily = FontFamily(
                                        Font(R.font.inter_regular)
                                    ),
                                    textColor = AppColors.text_heading
                                )
                            }

                            Spacer(modifier = Modifier.height(dimen_16dp))

                            // The image path ends with the country code lowercased using
                            // Locale.ROOT, so the device language cannot change the file name. A
                            // null country is concatenated as the text "null".
                            val painter = rememberAsyncImagePainter(
                                "https://cdn.example/images/country_images/" + dataItem.country?.lowercase(
                                    Locale.ROOT
                                ) + ".svg",
                                imageLoader
                            )
                            // The flag is stretched with FillBounds into a 24dp square whatever
                            // the source image's aspect ratio.
                            Image(
                                painter = painter,
                                contentDescription = "contentDescription",
                                contentScale = ContentScale.FillBounds,
                                modifier = Modifier.size(dimen_24dp)
                            )
                        }

                        Spacer(modifier = Modifier.width(dimen_16dp))

                        // Second column of the header, filling the remaining space, with the event
                        // name above the three figures.
                        Column(
                            Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // The name is drawn only when the item has an event value; otherwise
                            // the spacer below is the first visible child.
                            if(dataItem.event != null) {
                                CustomText(
                                    modifier = Modifier,
                                    text = dataItem.event,
                                    fontWeight = FontWeight.W500,
                                    fontSize = dimen_16sp,
                                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                                    textColor = AppColors.text_heading
                                )
                            }

                            Spacer(modifier = Modifier.height(dimen_16dp))

                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Each of previous, forecast and actual is shown only when
                                // non-null, and each present one takes weight 1f, so the present
                                // figures share the row equally; with two present, each gets half.
                                if(dataItem.previous != null)
                                    EventInfo(
                                        modifier = Modifier.weight(1f),
                                        title = stringResource(id = R.string.previous),
                                        value = dataItem.previous
                                    )
                                if(dataItem.forecast!= null)
                                    EventInfo(
                                        modifier = Modifier.weight(1f),
                                        title = stringResource(id = R.string.forecast),
                                        value = dataItem.forecast
                                    )
                                if(dataItem.actual!= null)
                                    EventInfo(
                                        modifier = Modifier.weight(1f),
                                        title = stringResource(id = R.string.actual),
                                        value = dataItem.actual
                                    )
                            }
                        }
                    }
                }

                // The 32dp gap separates the header block from the chart area below.
                Spacer(modifier = Modifier.height(dimen_32dp))
            }
        }

        Spacer(modifier = Modifier.height(padding_large.dp))

        println("valueList.value " + chartData.value)

        // When no chart values exist yet, an empty 250dp Box takes the chart's height, so the
        // table below keeps its position when the chart appears.
        if (chartData.value.isNotEmpty()) {
            Column(
                Modifier
                    .height(250.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title above the chart, taken from the historical_date string resource.
                CustomText(stringResource(id = R.string.historical_date))
                // Draws one straight-edged green line with 1dp dots from chartData. It uses ten
                // horizontal grid lines on the y axis and five value labels, and its points
                // animate in one by one.
                LineChart(
                    data = listOf(
                        Line(
                            label = "",
                            values = chartData.value,
                            color = SolidColor(Color.Green),
                            curvedEdges = false,
                            dotProperties = DotProperties(
                                color = SolidColor(Color.Green),
                                strokeColor = SolidColor(Color.Green),
                                strokeWidth = 1.dp,
                                enabled = true,
                                radius = 1.dp,
                            ),
                        )
                    ),
                    labelHelperProperties = LabelHelperProperties(
                        textStyle = TextStyle.Default.copy(
                            color = AppColors.text_heading
                        )
                    ),
                    animationMode   = AnimationMode.OneByOne,
                    gridProperties = GridProperties(
                        enabled = true,
                        yAxisProperties =  GridProperties.AxisProperties(
                            enabled = true,
                            lineCount = 10
                        )
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    indicatorProperties = HorizontalIndicatorProperties(
                        textStyle = TextStyle.Default.copy(color = AppColors.text_heading),
                        count = 5
                    ),
                )
            }
        } else {
            Box(modifier = Modifier.height(250.dp))
        }

        Spacer(modifier = Modifier.height(padding_large.dp))

        // The table section: a header row, then one ListingDataRow per forecast entry.
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header row has four equal-weight cells, matching the four equal-weight cells of
            // ListingDataRow, so the labels line up over the values.
            Row(
                Modifier
                    .height(35.dp)
                    .fillMaxWidth()
                    .background(
                        AppColors.background,
                        shape = RoundedCornerShape(
                            topEnd = padding_large.dp,
                            topStart = padding_large.dp
                        )
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.date),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp,
                    textColor = AppColors.text_heading,
                )
                CustomText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.previous),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp,
                    textColor = AppColors.text_heading,
                )
                CustomText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.forecast),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp,
                    textColor = AppColors.text_heading,
                )
                CustomText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.actual),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp,
                    textColor = AppColors.text_heading
                )
            }

            Spacer(modifier = Modifier.height(padding_large.dp))

            // One row and one spacer are drawn per forecast entry in the response. If data or its
            // forecast list is null, only the header row appears.
            eventsDetailViewModel.eventDetailData.data?.forecast?.forEach { it ->
                ListingDataRow(it)
                Spacer(modifier = Modifier.height(padding_large.dp))
            }
        }
    }
}

/**
 * Draws one table row from a Forecast: date, previous, forecast and actual, each in an
 * equal-weight centred cell.
 */
@Composable
fun ListingDataRow(forecast: Forecast) {
    // The date cell keeps the text before the first "T" and drops the time part after it; a date
    // with no "T" is shown whole. Empty previous, forecast or actual values are shown as "-". The
    // actual cell uses the loss colour when the raw value contains "-" (for example "-0.3") and
    // the profit colour otherwise. An empty actual is therefore displayed as "-" but coloured as
    // profit, because the check reads the raw empty string and not the displayed dash.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        content = {
            CustomText(
                modifier = Modifier.weight(1f),
                text = forecast.date.split("T")[0],
                textAlign = TextAlign.Center,
                fontWeight = FontWeight(400),
                fontSize = 14.sp,
                textColor = AppColors.text_heading
            )

            CustomText(
                modifier = Modifier.weight(1f),
                text = forecast.previous.ifEmpty { "-" },
                textAlign = TextAlign.Center,
                fontWeight = FontWeight(400),
                fontSize = 14.sp,
                textColor = AppColors.text_heading
            )

            CustomText(
                modifier = Modifier.weight(1f),
                text = forecast.forecast.ifEmpty { "-" },
                textAlign = TextAlign.Center,
                fontWeight = FontWeight(400),
                fontSize = 14.sp,
                textColor = AppColors.text_heading
            )
            CustomText(
                modifier = Modifier.weight(1f),
                text = forecast.actual.ifEmpty { "-" },
                textAlign = TextAlign.Center,
                fontWeight = FontWeight(400),
                fontSize = 14.sp,
                textColor = if (forecast.actual.contains("-")) AppColors.text_loss else AppColors.text_profit
            )
        }
    )
}
