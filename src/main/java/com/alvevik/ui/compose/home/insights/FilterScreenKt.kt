/*
 * Builds the insights filter screen, where a tab column (Country, Impact, Date) switches a
 * right-hand pane, and every pane writes its choice into one Filter held in Compose state.
 * FilterView seeds that Filter once from the stored filters. Each pane reports a change through a
 * callback that updates the Filter, stores it on the singleton's dataHelper and sets filterUpdate
 * to true. The Date pane can open a fourth pane with no tab, FromToDateRangePicker, whose confirm
 * step merges, orders and formats the range as UTC yyyy-MM-dd strings. Apply saves the Filter
 * through Utils and pops back, and Clear resets both the Filter and the saved value first.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.home.insights

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.customButton.CustomButton
import com.alvevik.components.text.CustomText
import com.alvevik.components.textfield.CustomTextField
import com.alvevik.payload.req.Filter
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_120dp
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_15dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_20dp
import com.alvevik.ui.theme.dimen_20sp
import com.alvevik.ui.theme.dimen_22dp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_3dp
import com.alvevik.ui.theme.dimen_50dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.ui.theme.dimen_64dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Navigation entry point that passes both arguments straight to FilterView.
 */
@Composable
fun FilterScreen(appViewModel: AppViewModel, navController: NavController) {
    FilterView(appViewModel, navController)
}

/**
 * Holds the screen state and connects the panes to the shared dataHelper. Each pane callback
 * changes a field of filter.value in place, then writes the Filter back to dataHelper and to
 * AppSingleton. That is why dataHelper already holds the latest choices when Apply only saves and
 * pops.
 */
@Composable
fun FilterView(appViewModel: AppViewModel, navController: NavController) {
    val context = LocalContext.current
    // Tab labels; a label's position is the selectedIndex value that shows its pane.
    val list = listOf<String>("Country", "Impact", "Date")
    // Picks the right-hand pane: 0 countries, 1 impact, 2 date presets, 3 custom range. Only 0 to
    // 2 have tabs, so while pane 3 is shown no tab is highlighted.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // Starts at -1 until the LaunchedEffect seeds it. It then holds a DateView row index, or 7
    // once an applied custom range has been saved and reloaded.
    val selectedDate = remember { mutableIntStateOf(-1) }
    val filter = remember { mutableStateOf(Filter()) }
    // CountriesView changes this same list on every row tap. The Country callback then copies it
    // into filter.country with toList().
    val selectedCountries = remember { mutableStateListOf<String>() }
    var dataHelper = AppSingleton.getInstance().dataHelper
    // Runs in the composable body, so on every recomposition. Saved filters, when present, replace
    // dataHelper.filters each time, while the LaunchedEffect below seeds the screen state only
    // once.
    val filters = Utils.getFilters(context)
    if (filters != null) {
        dataHelper.filters = filters
    }
    // Keyed on Unit, so it runs once when the screen enters composition. The first frame therefore
    // shows the defaults of a fresh Filter() until this copies in the stored filter, its countries
    // and its date choice.
    LaunchedEffect(Unit) {
        filter.value = dataHelper.filters
        selectedCountries.addAll(filter.value.country)
        selectedDate.intValue =filter.value.selectedDate
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(color = AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CustomText(
                modifier = Modifier
                    .padding(top = dimen_8dp)
                    .padding(horizontal = dimen_24dp)
                    .weight(1f),
                text = stringResource(R.string.add_filter),
                color = AppColors.text_heading,
                fontSize = dimen_28sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
            )
            // Clear resets dataHelper to an empty Filter, removes the saved filters and sets
            // filterUpdate to false, then leaves the screen without waiting for Apply.
            CustomText(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            dataHelper.filters = Filter()
                            Utils.setFilters(context, null)
                            dataHelper.filterUpdate = false
                            AppSingleton.getInstance().dataHelper = dataHelper
                            navController.popBackStack()
                        })
                    .padding(top = dimen_8dp)
                    .padding(horizontal = dimen_24dp),
                text = stringResource(R.string.clear_filter),
                color = AppColors.text_brand,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
            )
        }
        Spacer(
            Modifier.height(dimen_32dp)
        )
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                Modifier
                    .width(dimen_120dp)
                    .fillMaxHeight()
                    .background(color = AppColors.tab_background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One row per tab label. The tapped row gets the page background, so it reads as
                // attached to the pane.
                list.forEachIndexed { index, tabs ->
                    val interactionSource  = remember { MutableInteractionSource() }
                    // Remembered per index, so each row keeps a single click lambda across
                    // recompositions.
                    val onClick  = remember(key1 = index) {
                        {
                            selectedIndex.intValue = index
                            Unit
                        }
                    }
                    Column(
                        Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onClick
                            )
                            .height(dimen_64dp)
                            .background(
                                color = if (selectedIndex.intValue == index) AppColors.background else AppColors.tab_background,
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        CustomText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = dimen_24dp),

                            text = tabs,
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                    }
                }


            }
            Column(modifier = Modifier.padding(end = dimen_24dp)) {
                // The weight gives the pane the height left over after the Apply button below it.
                Column(modifier = Modifier.weight(1f)) {
                    when (selectedIndex.intValue) {
                        0 -> {
                            // Gets FilterView's own state list, which CountriesView changes
                            // directly. So this callback only has to copy the current selection
                            // into the Filter.
                            CountriesView(
                                selectedCountries,
                                appViewModel = appViewModel
                            ) {
                                filter.value.country = selectedCountries.toList()
                                dataHelper.filters = filter.value
                                dataHelper.filterUpdate = true
                                AppSingleton.getInstance().dataHelper = dataHelper
                                println("dataHelper.filters ----- ${dataHelper.filters}")
                            }
                        }
                        1 -> {
                            // ImpactView passes one of 3, 1 or 2, stored as-is in priority.
                            ImpactView(impact = filter.value.priority) {
                                filter.value.priority = it
                                dataHelper.filters = filter.value
                                dataHelper.filterUpdate = true
                                AppSingleton.getInstance().dataHelper = dataHelper
                                println("dataHelper.filters ----- ${dataHelper.filters}")
                            }
                        }
                        2 -> {
                            // onTap gets the day offset and row index from the tapped preset; its
                            // third argument, the row label, is not used here.
                            DateView(
                                selectedDate = selectedDate.intValue,
                                onTap = { days, it, from ->
                                    val toDate = SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).format(Date())
                                    if (days < 0) {
                                        // Past offset, for example Previous Week with days -7.
                                        // Here from is Utils.getDateAfter(-7) cut at the first
                                        // "T", and to is today as yyyy-MM-dd.
                                        filter.value.from =
                                            Utils.getDateAfter(days).split("T").first()
                                        filter.value.to = toDate.split("T").first()
                                    } else {
                                        // Future or zero offset, for example Tomorrow with days 1.
                                        // Here to is Utils.getDateAfter(1) cut at "T", and from is
                                        // today.
                                        filter.value.to =
                                            Utils.getDateAfter(days).split("T").first()
                                        filter.value.from = toDate.split("T").first()
                                    }
                                    filter.value.customDate = 0
                                    filter.value.selectedDate = it
                                    selectedDate.intValue = it
                                    dataHelper.filters = filter.value
                                    dataHelper.filterUpdate = true
                                    println("dataHelper.filters ----- ${dataHelper.filters}")
                                    AppSingleton.getInstance().dataHelper = dataHelper
                                }) {
                                // The Custom Date Range row switches to pane 3 without changing
                                // the Filter.
                                selectedIndex.intValue = 3
                            }
                        }
                        3 -> {
                            // Seven is the index of "Custom Date Range" in DateView's list, and
                            // Apply sets it whenever a custom range was confirmed. Only then is
                            // the stored from/to loaded into the picker. The other branch passes
                            // null, so nothing is selected. Each
                            // branch is its own call site, so each remembers a separate picker
                            // state.
                            val dateRangeState = if (selectedDate.intValue == 7) {
                                rememberDateRangePickerState(
                                    initialSelectedStartDateMillis = filter.value.from?.convertDateToMillis(),
                                    initialSelectedEndDateMillis = filter.value.to?.convertDateToMillis(),
                                )
                            } else {
                                rememberDateRangePickerState(
                                    initialSelectedStartDateMillis = null,
                                    initialSelectedEndDateMillis = null,
                                )
                            }
                            // A confirmed range marks the Filter as custom. Apply relies on that
                            // mark to set selectedDate to 7.
                            FromToDateRangePicker(state = dateRangeState, onTap = { from, to ->
                                filter.value.customDate = 1
                                filter.value.from = from
                                filter.value.to = to
                                dataHelper.filters = filter.value
                                dataHelper.filterUpdate = true
                                println("dataHelper.filters ----- ${dataHelper.filters}")
                                AppSingleton.getInstance().dataHelper = dataHelper
                            })
                        }
                    }

                }
                // Apply does not update dataHelper itself; the pane callbacks have already done
                // that.
                CustomButton(
                    stringResource(R.string.apply),
                    Modifier
                        .padding(start = dimen_24dp)
                        .clip(RoundedCornerShape(dimen_8dp))

                ) {
                    // Lets a reopened screen load the saved from/to into the picker in pane 3. A
                    // later preset tap resets customDate to 0, so only the last kind of choice
                    // counts.
                    if (filter.value.customDate == 1) {
                        filter.value.selectedDate = 7
                    }
                    // Saves the Filter so Utils.getFilters returns it the next time the screen is
                    // built.
                    Utils.setFilters(context, filter.value)
                    navController.popBackStack()
                }
            }
        }

    }
}


/**
 * Reads a yyyy-MM-dd string as midnight UTC, the same form the date picker uses for its
 * selections. So a saved day comes back as the same day, whatever the device time zone.
 */
private fun String.convertDateToMillis(): Long {
    val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
    // Text that does not match the pattern makes parse throw. A null result gives 0L, which
    // FromToDateRangePicker treats as no date.
    val date = dateFormatter.parse(this)
    return date?.time ?: 0L
}

/**
 * Shows a From row and a To row that both open one range dialog. Only a confirmed, complete range
 * reaches onTap. The picker state comes from the caller, so the dialog opens with whatever that
 * state already holds.
 */
@Composable
fun FromToDateRangePicker(state: DateRangePickerState,onTap:(String,String)->Unit) {
    // Seeded once from the picker state, with 0L treated as no date. After that these change only
    // through the confirm step, not by watching the state.
    var fromDate = remember { mutableStateOf(state.selectedStartDateMillis.takeIf { it !=0L }) }
    var toDate = remember { mutableStateOf(state.selectedEndDateMillis.takeIf { it !=0L }) }
    var showRangePicker = remember { mutableStateOf(false) }
    // UTC keeps the picker's midnight-UTC millis on the right calendar day. A local zone west of
    // UTC would show the day before.
    val dateFormatter = remember {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // From Date Picker Trigger
        CustomText(
            modifier = Modifier.padding(start = dimen_5dp) ,text = stringResource(R.string.from),
            color = AppColors.text_heading,
            fontSize = dimen_14sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
        )
        Spacer(modifier = Modifier.height(dimen_3dp))
        // Tapping either row opens the same range dialog, so the two ends are always picked
        // together.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { showRangePicker.value = true }
                .fillMaxWidth()
                .height(60.dp)
                .border(
                    width = 0.8.dp,
                    color = AppColors.border_default,
                    shape = RoundedCornerShape(10.dp)
                )
                .clip(RoundedCornerShape(10.dp))
                .padding(horizontal = dimen_15dp),

            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the confirmed start date, or the Select text while none is known.
            CustomText(
                text = fromDate.value?.let { dateFormatter.format(Date(it)) } ?: stringResource(
                    R.string.select
                ),
                color = AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
            )
            Image(
                painter = painterResource(id = R.mipmap.calender),
                contentDescription = "",
                Modifier.size(dimen_20dp)
            )
        }
        Spacer(modifier = Modifier.height(dimen_20dp))
        // To Date Picker Trigger

        CustomText(
            modifier = Modifier.padding(start = dimen_5dp) ,text = stringResource(R.string.to),
            color = AppColors.text_heading,
            fontSize = dimen_14sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
        )
        Spacer(modifier = Modifier.height(dimen_3dp))
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { showRangePicker.value = true }
                .fillMaxWidth()
                .height(60.dp)
                .border(
                    width = 0.8.dp,
                    color = AppColors.border_default,
                    shape = RoundedCornerShape(10.dp)
                )
                .clip(RoundedCornerShape(10.dp))
                .padding(horizontal = dimen_15dp),

            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            CustomText(
                text = toDate.value?.let { dateFormatter.format(Date(it)) } ?: stringResource(
                    R.string.select
                ),
                color = AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
            )
            Image(
                painter = painterResource(id = R.mipmap.calender),
                contentDescription = "",
                Modifier.size(dimen_20dp)
            )
        }
        // Date Range Picker Dialog
        if (showRangePicker.value) {
            // Dismissing or cancelling only hides the dialog. The picker state keeps what was
            // tapped, but the From/To text keeps its last confirmed values.
            DatePickerDialog(
                onDismissRequest = {
                    showRangePicker.value = false
                },
                confirmButton = {
                    TextButton(onClick = {
                        fromToDateRangePickerConfirm(
                            state,
                            fromDate,
                            toDate,
                            showRangePicker,
                            dateFormatter,
                            onTap
                        )
                    }) {
                        Text(stringResource(R.string.confirm))
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        showRangePicker.value = false
                    }) {
                        Text(stringResource(R.string.cancel))
                    }
                }
            ) {
                // Without the mode toggle the picker offers calendar selection only, with no typed
                // entry.
                DateRangePicker(
                    state = state,
                    title = { Text(stringResource(R.string.select_date_range)) },
                    showModeToggle = false
                )
            }
        }
    }
}

/**
 * Copies the picker's selection into the From/To state. It also closes the dialog and reports
 * formatted dates, but only when both ends are known.
 */
private fun fromToDateRangePickerConfirm(
    state: DateRangePickerState,
    fromDate: MutableState<Long?>,
    toDate: MutableState<Long?>,
    showRangePicker: MutableState<Boolean>,
    dateFormatter: SimpleDateFormat,
    onTap:(String,String)->Unit
) {
    // An end that is null in the picker leaves the earlier confirmed value unchanged rather than
    // clearing it.
    val selectedStartDate = state.selectedStartDateMillis
    val selectedEndDate = state.selectedEndDateMillis
    if (selectedStartDate != null) fromDate.value = selectedStartDate
    if (selectedEndDate != null) toDate.value = selectedEndDate
    // Both ends must be known by now, from this pick or an earlier one. A picker left with only a
    // start keeps the previous end, and with no end at all the dialog stays open. If the ends come
    // out reversed they are swapped, so from is never after to.
    if (fromDate.value == null || toDate.value == null) return
    // For example, a kept end from an earlier pick may be earlier than a new start. Here from is
    // 10 days after the epoch and to is 3; after the swap from is 3 and to is 10.
    if (toDate.value!!<fromDate.value!!) {
            val temp = fromDate.value
            fromDate.value = toDate.value!!
            toDate.value = temp
    }
    // Formats in UTC as yyyy-MM-dd, the same form convertDateToMillis reads back when pane 3 is
    // rebuilt.
    val from = dateFormatter.format(Date(fromDate.value!!))
    val to = dateFormatter.format(Date(toDate.value!!))
    // The dialog is closed before the callback runs.
    showRangePicker.value = false
    onTap(from,to)
}

/**
 * Offers a searchable country list with checkboxes. selectedCountriesList must really be a
 * MutableList, because it is cast and changed in place on every tap. selectedC mirrors it locally
 * so the checkboxes recompose.
 */
@Composable
fun CountriesView(
    selectedCountriesList: List<String>,
    appViewModel: AppViewModel,
    onTap: () -> Unit
) {
    // The current list of countries from the view model. A new list restarts the LaunchedEffect
    // below.
    val countriesData = appViewModel.globalCountriesData.collectAsState().value
    // Holds the search text, despite its name.
    val textIsEmpty = remember { mutableStateOf("") }
    // The rows currently shown; it starts as the full list and is narrowed by the search field.
    val filteredItems = remember { mutableStateListOf(*countriesData.toTypedArray()) }
    val selectedC = remember { mutableStateListOf<String>() }
    // On the first list and every later one, the checkbox mirror is rebuilt from the caller's list
    // and the full list is shown again. The search text stays as it is.
    LaunchedEffect(countriesData) {
        selectedC.clear()
        selectedC.addAll(selectedCountriesList)
        filteredItems.clear()
        filteredItems.addAll(countriesData)
    }
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = dimen_10dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Filters by case-insensitive prefix of the country name, so "ge" and "GE" keep the same
        // rows. Empty text shows every country again.
        CustomTextField(
            placeHolder = stringResource(R.string.search),
            fieldValue = textIsEmpty.value,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = AppColors.background,
                unfocusedContainerColor = AppColors.background, // Same when not focused
                cursorColor = AppColors.text_brand,
                focusedIndicatorColor = Color.Transparent, // Remove focused underline
                unfocusedIndicatorColor = Color.Transparent, // Remove unfocused underline
                focusedPlaceholderColor = AppColors.border_default,
                unfocusedPlaceholderColor = AppColors.border_default
            ),
            modifier = Modifier.height(dimen_50dp),
            onValueChange = {
                textIsEmpty.value = it
                val filterItems =
                    countriesData.filter { it.name.startsWith(textIsEmpty.value, true) }
                filteredItems.clear()
                if (textIsEmpty.value.isEmpty()) filteredItems.addAll(countriesData) else filteredItems.addAll(
                    filterItems
                )
            },
            icon = R.mipmap.search, isIcon = true, isNext = false
        )
        LazyColumn(modifier = Modifier.padding(start = dimen_10dp)) {
            // A row with no iso2 code toggles nothing, but onTap still fires.
            itemsIndexed(filteredItems) { _, item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                val code = item.iso2?.lowercase()
                                if (code != null) {
                                    // The caller passes its own state list so the selection is shared
                                    val selectedList = selectedCountriesList as MutableList<String>
                                    // Codes are stored in lowercase. So a country with iso2 "US"
                                    // adds "us" on the first tap and removes it on the second, in
                                    // both lists at once.
                                    if (selectedC.contains(code)) {
                                        selectedC.remove(code)
                                        selectedList.remove(code)
                                    } else {
                                        selectedC.add(code)
                                        selectedList.add(code)
                                    }
                                }
                                onTap()
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        item.name,
                        Modifier.weight(1f),
                        AppColors.text_heading,
                        dimen_20sp,
                        FontWeight.W500,
                        FontFamily(Font(R.font.inter_medium))
                    )
                    Spacer(modifier = Modifier.width(dimen_10dp))
                    // The checkbox is filled when the lowercased code is in selectedC. A row
                    // without a code always shows an empty box.
                    Image(
                        modifier = Modifier
                            .size(dimen_22dp),
                        painter = painterResource(
                            if (selectedC.contains(
                                    item.iso2?.lowercase()
                                )
                            ) R.mipmap.filled_checkbox else R.mipmap.empty_checkbox
                        ),
                        contentDescription = "", colorFilter = ColorFilter.tint(AppColors.text_brand)
                    )
                }
            }
        }
    }
}

/**
 * Three rows, each setting one priority value and reporting it. The local selection starts from
 * impact and is remembered once. A value other than 1, 2 or 3 leaves every box empty until a tap.
 */
@Composable
fun ImpactView(impact: Int, onTap: (Int) -> Unit) {
    val selectedPriority = remember { mutableIntStateOf(impact) }
    Column(
        modifier = Modifier
            .padding(horizontal = dimen_10dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first row, with image impact_1, stands for priority 3. The second stands for 1 and
        // the third for 2.
        val tapOne  = remember(key1 = onTap) {
            {
                selectedPriority.intValue = 3
                onTap(3)
                Unit
            }
        }
        // Tapping the row that is already selected sends the same value again; there is no way to
        // clear the choice here.
        Row(
            Modifier
                .height(dimen_50dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = tapOne
                ), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.impact_1),
                contentDescription = "",
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                modifier = Modifier.size(dimen_22dp),
                painter = painterResource(
                    id = if (selectedPriority.intValue == 3) R.mipmap.filled_checkbox else R.mipmap.empty_checkbox
                ),
                contentDescription = ""
            )
        }
        Spacer(modifier = Modifier.height(dimen_10dp))
        // Second row: priority 1.
        val tapTwo  = remember(key1 = onTap) {
            {
                selectedPriority.intValue = 1
                onTap(1)
                Unit
            }
        }
        Row(
            Modifier
                .height(dimen_50dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = tapTwo
                ), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.impact_2),
                contentDescription = "",
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                modifier = Modifier.size(dimen_22dp),
                painter = painterResource(
                    id = if (selectedPriority.intValue == 1) R.mipmap.filled_checkbox else R.mipmap.empty_checkbox
                ),
                contentDescription = ""
            )
        }
        Spacer(modifier = Modifier.height(dimen_10dp))
        // Third row: priority 2.
        val tapThree  = remember(key1 = onTap) {
            {
                selectedPriority.intValue = 2
                onTap(2)
                Unit
            }
        }
        Row(
            Modifier
                .height(dimen_50dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = tapThree
                ), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.impact_3),
                contentDescription = "",
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                modifier = Modifier.size(dimen_22dp),
                painter = painterResource(
                    id = if (selectedPriority.intValue == 2) R.mipmap.filled_checkbox else R.mipmap.empty_checkbox
                ),
                contentDescription = ""
            )
        }
    }

}

/**
 * Lists the date presets and the custom range entry. A preset reports its day offset and row index
 * through onTap, and the last entry calls onCustomTap instead.
 */
@Composable
fun DateView(selectedDate: Int, onTap: (days: Int, type: Int, flag: String) -> Unit, onCustomTap: () -> Unit) {
    // Written on each tap; its value is what onTap gets as the type.
    val selectedIndex = remember { mutableIntStateOf(selectedDate) }
    // Each entry is "<label> <day offset>", with "+" standing for a space in the label
    val dateList =
        listOf("Tomorrow 1", "This+Week 7", "Next+Week 14", "Next+Month 30", "Yesterday -1", "Previous+Week -7", "Previous+Month -30", "Custom Date Range")
    LazyColumn(modifier = Modifier.padding(start = dimen_10dp)) {
        itemsIndexed(dateList) { index, item ->
            Column(
                modifier = Modifier
                    .height(dimen_50dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (index == 7) {
                                // Handled before any parsing, because "Custom Date Range" has no
                                // number after its first word, and "Date" would fail toInt.
                                selectedIndex.intValue = 3
                                onCustomTap()
                            } else {
                                selectedIndex.intValue = index
                                // For "Next+Week 14", split on the space gives days 14, type 2
                                // (the row index) and the flag "Next+Week".
                                onTap(
                                    item.split(" ")[1].toInt(),
                                    selectedIndex.intValue,
                                    item.split(" ")[0]
                                )
                            }
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Shows the first word with "+" turned back into spaces, so "Previous+Month" reads
                // as "Previous Month".
                CustomText(
                    item.split(" ")[0].replace("+", " "),
                    Modifier.fillMaxWidth(),
                    AppColors.text_heading,
                    dimen_16sp,
                    FontWeight.W400,
                    FontFamily(Font(R.font.inter_regular))
                )
            }
        }
    }
}
