/*
 * Shows an economic calendar screen: a header with search and filter icons, a list of upcoming
 * events under date headers, and a bottom sheet with the details of a tapped event. Each time the
 * screen reaches RESUMED, InsightsView builds an UpcomingEventRequest, using either the saved
 * filter or a default window of today to 15 days ahead with priority 1, and passes it to
 * EventsViewModel. LiveData observers copy the results into Compose state. The
 * dataHelper.filterUpdate flag chooses between the filtered and the unfiltered response. The
 * showLoader flag is set true before each fetch and false by any response or API error.
 * UpcomingEventsView groups the chosen response into sticky-header sections, and EventInfo draws
 * one title and value pair.
 */
package com.alvevik.ui.compose.home.insights

import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.alvevik.R
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.progress.Progress
import com.alvevik.components.sheets.BottomSheet
import com.alvevik.components.text.CustomText
import com.alvevik.payload.req.Filter
import com.alvevik.payload.req.UpcomingEventRequest
import com.alvevik.payload.res.CountriesData
import com.alvevik.payload.res.DataItemEvent
import com.alvevik.payload.res.UpcomingEventResponse
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.EventsViewModel
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Entry point for the screen; it adds nothing and passes both arguments to InsightsView.
 */
@Composable
fun InsightsScreen(appViewModel: AppViewModel, navController: NavController) {
    InsightsView(appViewModel, navController)
}

/**
 * Owns the request and response state for the screen. It decides which of the two responses to
 * show, and shows a loader or a "not available" message when that response has no data.
 */
@Composable
fun InsightsView(appViewModel: AppViewModel, navController: NavController) {
    // Filled only by the observer of upcomingEventFilteredLiveData. It starts as an empty
    // response, so the filtered branch shows the loader or the empty message until the first reply
    // arrives.
    val upcomingEventsFiltered = remember {
        mutableStateOf(UpcomingEventResponse())
    }
    // Filled only by the observer of upcomingEventLiveData. The unfiltered branch reads it.
    val upcomingEvents = remember {
        mutableStateOf(UpcomingEventResponse())
    }
    // The observers below and the fetch calls in the LaunchedEffect all use this same view model
    // instance.
    val eventsDetailViewModel = hiltViewModel<EventsViewModel>()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each lifecycle change restarts the LaunchedEffect below. A return to RESUMED, such as coming
    // back from the filter screen, therefore sends a fresh request.
    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
    val dataHelper = AppSingleton.instance.getDataHelper()
    // Starts true, so a progress indicator shows until the first response or error arrives.
    val showLoader = remember {
        mutableStateOf(true)
    }
    // This runs on every recomposition. Once a saved filter exists, it is copied into dataHelper
    // and filterUpdate is set to true. Nothing shown here sets filterUpdate back to false.
    val filterFromSharedPreference = Utils.getFilters(context)
    filterFromSharedPreference?.let {
        dataHelper.filters = it
        dataHelper.filterUpdate = true
    }
    val countriesResponse = remember {
        mutableStateOf(CountriesData())
    }
    // Rebuilt from each countries response and handed to appViewModel. See the countriesLiveData
    // observer.
    val filteredCountries = remember {
        mutableStateListOf<CountriesData>()
    }
    // Only RESUMED does any work. The other lifecycle states are matched so that the when covers
    // every case.
    LaunchedEffect(key1 = lifecycleState) {
        when (lifecycleState) {
            Lifecycle.State.INITIALIZED -> {
            }

            Lifecycle.State.CREATED -> {
            }

            Lifecycle.State.STARTED -> {
            }

            Lifecycle.State.RESUMED -> {
                // A saved filter selects the filtered endpoint, and its result goes to
                // upcomingEventsFiltered. Without one, the default request goes to upcomingEvents.
                if (dataHelper.filterUpdate) {
                    val filtered = dataHelper.filters
                    // A filter without an end date gets a window from today (ASCII digits)
                    // to the date returned by getDateAfter(15). Only the part before "T" is kept,
                    // so a value with a time part is cut to its "yyyy-MM-dd" date.
                    if (dataHelper.filters.to == null) {
                        // The start date is formatted with ASCII digits, whatever the device locale.
                        filtered.from = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                        filtered.to = Utils.getDateAfter(15).split("T")[0]
                    }
                    println("FILTER---------------------$filtered")
                    // The filtered request asks for the first page of up to 30 events, with no
                    // search text and no sort fields.
                    val upcomingEventRequest = UpcomingEventRequest().apply {
                        this.perPage = 30
                        this.offset = 0
                        this.search = ""
                        this.sort = arrayOf()
                        this.page = 1
                        this.filter = filtered
                    }
                    // Set before the fetch, so the empty branch below shows Progress rather than
                    // "not available" while the request runs.
                    showLoader.value = true
                    eventsDetailViewModel.fetchUpcomingFilteredEvents(upcomingEventRequest)
                } else {
                    // The default request asks for 15 events. Its Filter covers today through the
                    // day returned by Utils.getDateAfter(15), cut at "T", and only priority 1.
                    val upcomingEventRequest = UpcomingEventRequest().apply {
                        this.perPage = 15
                        this.offset = 0
                        this.search = ""
                        this.sort = arrayOf()
                        this.page = 1
                        this.filter = Filter().apply {
                            this.from = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                            this.to = Utils.getDateAfter(15).split("T")[0]
                            this.priority = 1
                        }
                    }
                    showLoader.value = true
                    eventsDetailViewModel.fetchUpcomingEvents(upcomingEventRequest)
                }
            }

            Lifecycle.State.DESTROYED -> {
            }
        }
    }
    // Observers are registered while this screen is in composition and removed when it leaves
    // composition or when lifecycleOwner is destroyed.
    DisposableEffect(eventsDetailViewModel) {
        eventsDetailViewModel.upcomingEventLiveData.observe(
            lifecycleOwner,
            Observer {
                // Any reply clears the loader. If the new data is empty, the UI switches to the
                // "not available" text.
                showLoader.value = false
                upcomingEvents.value = it
            },
        )
        eventsDetailViewModel.upcomingEventFilteredLiveData.observe(
            lifecycleOwner,
            Observer {
                showLoader.value = false
                println("---------------------$it")
                // Writing the state makes InsightsView recompose with the filtered list.
                upcomingEventsFiltered.value = it
            },
        )
        eventsDetailViewModel.countriesLiveData.observe(
            lifecycleOwner,
            Observer {
                // The list is rebuilt from each response and passed to the app view model (the filter screen lists them). Then a blank
                // CountriesData is put at index 0, ahead of the response entries.
                filteredCountries.clear()
                filteredCountries.addAll(it.data)
                // The list is handed over before the blank entry is inserted at index 0.
                appViewModel.updateCountriesResponse(filteredCountries)
                // The blank CountriesData is stored in countriesResponse and then inserted at
                // index 0. The list therefore ends up one entry longer than the response, with the
                // blank entry first. For example, three countries become a list of four.
                countriesResponse.value = CountriesData()
                filteredCountries.add(0, countriesResponse.value)
            },
        )
        eventsDetailViewModel.apiError.observe(
            lifecycleOwner,
            Observer {
                // Handle API Error
                showLoader.value = false
                // Assumes that the composition's context is an Activity. The snackbar is attached
                // to that Activity's content view and shows the error text for a short time.
                val snackbar =
                    Snackbar.make(
                        (context as Activity).findViewById<android.view.View>(android.R.id.content)!!,
                        it,
                        Snackbar.LENGTH_SHORT,
                    )
                snackbar.show()
            },
        )
        // Removing every observer for this owner keeps a later registration, after the screen
        // re-enters composition, from stacking duplicate callbacks.
        onDispose {
            eventsDetailViewModel.upcomingEventLiveData.removeObservers(lifecycleOwner)
            eventsDetailViewModel.upcomingEventFilteredLiveData.removeObservers(lifecycleOwner)
            eventsDetailViewModel.countriesLiveData.removeObservers(lifecycleOwner)
            eventsDetailViewModel.apiError.removeObservers(lifecycleOwner)
        }
    }

    // Full-screen column with 24dp side padding and no vertical padding. It holds the header row,
    // a 32dp gap and the event list.
    Column(
        modifier =
            Modifier
                .background(AppColors.background)
                .fillMaxSize()
                .padding(horizontal = dimen_24dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The weight of 1f pushes the two icons to the end of the row.
            CustomText(
                text = stringResource(R.string.economic_calender),
                modifier = Modifier
                    .padding(top = dimen_8dp)
                    .weight(1f),
                color = AppColors.text_heading,
                fontSize = dimen_28sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
            )
            // Read from the saved filters on each recomposition. A null filter or a false flag
            // both give the default icon tint.
            val isFilterChanged = Utils.getFilters(context)?.isChanged
            val interactionSource1 = remember { MutableInteractionSource() }

            // The search icon reacts to taps, but its click handler does nothing. Passing
            // indication = null removes the ripple.
            Image(
                painter = painterResource(id = R.mipmap.search),
                modifier =
                    Modifier
                        .size(dimen_32dp)
                        .clickable(
                            interactionSource = interactionSource1,
                            indication = null,
                            onClick = {
                            },
                        ),
                colorFilter = ColorFilter.tint(AppColors.icons_default),
                contentDescription = stringResource(id = R.string.content_description),
            )
            Spacer(modifier = Modifier.width(dimen_16dp))
            val interactionSource = remember { MutableInteractionSource() }
            // Opens the filter screen through the "economicCalenderFilter" route. When the saved
            // filter reports isChanged as true, the icon is tinted with icons_colored.
            Image(
                painter = painterResource(id = R.mipmap.filter_positions),
                modifier =
                    Modifier
                        .size(dimen_32dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                navController.navigate(
                                    "economicCalenderFilter",
                                )
                            },
                        ),
                colorFilter =
                    ColorFilter.tint(
                        if (isFilterChanged == true) {
                            AppColors.icons_colored
                        } else {
                            AppColors.icons_default
                        },
                    ),
                contentDescription = stringResource(id = R.string.content_description),
            )
        }
        Spacer(modifier = Modifier.height(dimen_32dp))
        // The branch is chosen by filterUpdate, not by which response has data. After a filter is
        // saved, only the filtered response is ever shown.
        if (dataHelper.filterUpdate) {
            if (upcomingEventsFiltered.value.data.isNotEmpty()) {
                UpcomingEventsView(
                    appViewModel,
                    upcomingEventsFiltered.value,
                )
            } else {
                // An empty response shows the "not available" text once loading is over. While a
                // request is still running, it shows the spinner.
                if (!showLoader.value) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CustomText(
                            text = stringResource(id = R.string.not_available),
                            color = AppColors.text_heading,
                            modifier = Modifier.padding(top = 4.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                        )
                    }
                } else {
                    Progress(true)
                }
            }
        } else {
            if (upcomingEvents.value.data.isNotEmpty()) {
                // Inside this branch filterUpdate was false when the if was checked, so the
                // argument resolves to upcomingEvents.value.
                UpcomingEventsView(
                    appViewModel,
                    if (dataHelper.filterUpdate) upcomingEventsFiltered.value else upcomingEvents.value,
                )
            } else {
                if (!showLoader.value) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CustomText(
                            text = stringResource(id = R.string.not_available),
                            color = AppColors.text_heading,
                            modifier = Modifier.padding(top = 4.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                        )
                    }
                } else {
                    Progress(true)
                }
            }
        }
    }
}

/**
 * The opt-in to ExperimentalFoundationApi is needed for stickyHeader. The opt-in to
 * ExperimentalMaterial3Api is needed for the modal sheet state.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun UpcomingEventsView(appViewModel: AppViewModel, upcomingEventResponse: UpcomingEventResponse) {
    // skipPartiallyExpanded makes the detail sheet open straight to full height.
    val detailBottomSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val showDetailsSheet = remember {
        mutableStateOf(false)
    }
    // Holds the event last chosen by a row tap. The bottom sheet reads it to show the event
    // details.
    val dataItem = remember {
        mutableStateOf(DataItemEvent())
    }
    // Resolved against the same ViewModelStoreOwner as the call in InsightsView, so the detail
    // screen shares its instance.
    val eventsDetailViewModel = hiltViewModel<EventsViewModel>()
    // Maps each date header to its events. It is replaced as a whole on every change, so Compose
    // notices each update and the LazyColumn rebuilds.
    var updatedEventData by remember {
        mutableStateOf(emptyMap<String, List<DataItemEvent>>())
    }
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
        }
        .build()

    // Appends the event to the list kept under the given date header
    fun addData(date: String, event: DataItemEvent) {
        // Copies the list and the map rather than changing them in place. Changing them in place
        // would leave the state reference unchanged, and no recomposition would follow. For
        // example, {"A": [e1]} plus addData("A", e2) gives the new map {"A": [e1, e2]}.
        val list = updatedEventData[date]?.toMutableList() ?: mutableListOf()
        list.add(event)
        // toMutableMap returns a LinkedHashMap. Headers therefore keep the order in which their
        // first event appears in the response.
        val map = updatedEventData.toMutableMap()
        map[date] = list
        updatedEventData = map
    }

    // Restarts when the data list changes. updatedEventData is rebuilt from the new list.
    // Events with a null date get no header and are never shown.
    LaunchedEffect(upcomingEventResponse.data) {
        // The map is cleared first, so a new response never mixes with groups from the previous
        // one.
        updatedEventData = emptyMap()
        upcomingEventResponse.data.forEach { event ->
            event.date?.let { date ->
                addData(Utils.getDateFormat(date, "yyyy-MM-dd", "dd MMM yyyy, hh:mm a"), event)
            }
        }
    }

    LazyColumn {
        // The try covers only the building of the header and item list. The content lambdas run
        // later, when each row is composed.
        try {
            for ((key, value) in updatedEventData) {
                // Each header stays pinned at the top while its section scrolls. The background
                // colour keeps the rows underneath from showing through.
                stickyHeader {
                    CustomText(
                        text = key,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColors.background)
                            .padding(vertical = dimen_8dp),
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )
                }
                // The row's click handler comes from UpcomingEventsSelectAction. It is given the
                // scope, the view model, the dataItem holder, this item and the sheet flag.
                itemsIndexed(value) { _, item ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = dimen_8dp)
                            .clickable(onClick = UpcomingEventsSelectAction(scope, eventsDetailViewModel, dataItem, item, showDetailsSheet)),
                    ) {
                        // Each row shows the raw date string of the event. A null date shows as
                        // empty text.
                        CustomText(
                            text = item.date.orEmpty(),
                            modifier = Modifier,
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The sheet exists in the composition only while showDetailsSheet is true.
    if (showDetailsSheet.value) {
        BottomSheet(
            detailBottomSheet,
            {
                // hide() suspends until the sheet's closing animation ends. Only then is the flag
                // cleared, which removes the sheet from the composition.
                scope.launch {
                    detailBottomSheet.hide()
                    showDetailsSheet.value = false
                }
            },
        ) {
            // Shows the selected event, using the view model shared with the list.
            EventsDetailsScreen(dataItem.value, eventsDetailViewModel)
        }
    }
}

/**
 * A vertically centred pair: a small faded title with an 8dp gap below it, then a larger value.
 */
@Composable
fun EventInfo(modifier: Modifier, title: String, value: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
    ) {
        CustomText(
            text = title,
            modifier = Modifier,
            color = AppColors.text_faded,
            fontSize = dimen_12sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
        )
        Spacer(modifier = Modifier.height(dimen_8dp))
        // An empty value string is shown as "-". This keeps a missing field from showing as blank
        // space.
        CustomText(
            text = value.ifEmpty { "-" },
            modifier = Modifier,
            color = AppColors.text_heading,
            fontSize = dimen_16sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
        )
    }
}
