/*
 * Builds a trade filter screen in which a left tab column chooses which option pane shows on the
 * right, and a save button stores the working Filter and goes back. FilterView loads the stored
 * filter into the shared dataHelper on TradeSingleton and copies it into local state once, after
 * the first frame. Choosing "Custom Date Range" opens a fifth pane holding FromToDateRangePicker,
 * whose OK callback writes the picked days into the Filter and the dataHelper. Days pass between
 * strings and millis as yyyy-MM-dd in UTC on both sides, so a stored day comes back as the same
 * picker day. Profit and loss choices go to TradeViewModal as soon as they are tapped.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.button.ActButton
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_120dp
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_15dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_28sp
import com.brilaria.ui.theme.dimen_3dp
import com.brilaria.ui.theme.dimen_45dp
import com.brilaria.ui.theme.dimen_50dp
import com.brilaria.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Entry point that only hands both arguments on to FilterView.
 */
@Composable
fun FilterScreen(TradeViewModal: TradeViewModal, navController: NavController) {
    FilterView(TradeViewModal, navController)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterView(
    TradeViewModal: TradeViewModal,
    navController: NavController
) {
    val context = LocalContext.current
    // Tab label sets; the one chosen depends on filterType, and the position of a label in its set
    // decides which pane it opens.
    val tabsAll = listOf("Filter By", "Group by")
    val tabsGroup = listOf("Group by")
    val tabsStatusDate = listOf("Filter By", "Group by", "Status", "Date")

    // The shared helper from TradeSingleton; the picker callback writes into this same object.
    val dataHelper = TradeSingleton.instance.dataHelper
    val filterType = dataHelper.filterType
    // Collected with lifecycle awareness, but it is read only once below, to seed selectedIndexF.
    val globalPositionFilterIndex by TradeViewModal.globalPositionFilterIndex.collectAsStateWithLifecycle()

    // remember has no key, so this takes the global index only on first composition; after that
    // the tap handler keeps both in step.
    val selectedIndexF = remember { mutableIntStateOf(globalPositionFilterIndex) }
    // The group, status and date choices start at 0 each time this composable enters composition.
    val selectedIndexG = remember { mutableIntStateOf(0) }
    val selectedIndexS = remember { mutableIntStateOf(0) }
    val selectedIndexD = remember { mutableIntStateOf(0) }
    // Pane shown on the right: 0 filter, 1 group, 2 status, 3 date, 4 custom range. Filter type 1
    // starts on pane 1 because Group by is its only tab.
    val selectedIndex = remember { mutableIntStateOf(if (filterType == 1) 1 else 0) }
    // Stays -1 until the LaunchedEffect copies customDate; pane 4 reads it to decide where the
    // picker starts.
    val selectedDate = remember { mutableIntStateOf(-1) }
    // Working filter. The picker callback changes its fields in place, which does not count as a
    // state write, so the state object itself is never swapped by that path.
    val filter = remember { mutableStateOf(Filter()) }

    // Not wrapped in remember, so this runs on every recomposition, and each non-null result
    // replaces dataHelper.filters.
    val loadedFilter = Utils.Factory.getFilters(context = context)
    loadedFilter?.let { dataHelper.filters = it }

    // Keyed on Unit, so it runs once after the first composition; until then filter holds a
    // default Filter() and selectedDate is -1. After it runs, filter.value is the same object as
    // dataHelper.filters.
    LaunchedEffect(Unit){
        filter.value = dataHelper.filters
        selectedDate.intValue = filter.value.customDate
    }

    Column (
        Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Spacer(modifier = Modifier.height(dimen_24dp))
        CustomText(stringResource(id = R.string.trade_filter), Modifier.padding(start = dimen_24dp), AppColors.text_heading, dimen_28sp, FontWeight.W600, FontFamily(Font(R.font.inter_semibold)))
        Spacer(modifier = Modifier.height(dimen_24dp))
        Row (
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Fixed-width tab rail on the left; the rest of the row holds the option pane and the
            // save button.
            Column (
                Modifier
                    .width(dimen_120dp)
                    .fillMaxHeight()
                    .background(AppColors.tab_background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // Filter type 1 shows only the group tab, 2 adds the status and date tabs
                val tabNames = if (filterType == 1) tabsGroup else if (filterType == 2) tabsStatusDate else tabsAll
                // Maps each tab position to a pane. With filter type 1 the single tab at position
                // 0 maps to pane 1; otherwise position and pane match, so the four status/date
                // tabs open panes 0 to 3. Pane 4 has no tab.
                tabNames.forEachIndexed { index, name ->
                    val page = if (filterType == 1) index + 1 else index
                    // One interaction source per tab, used with indication = null so a tap shows
                    // no ripple.
                    val interactionSource = remember { MutableInteractionSource() }

                    // The highlight compares against page rather than the list position, so the
                    // shifted single tab of filter type 1 still lights up.
                    Column(modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                selectedIndex.intValue = page
                            }
                        )
                        .height(dimen_50dp)
                        .background(if (selectedIndex.intValue == page) AppColors.background else AppColors.tab_background)
                        .padding(start = dimen_24dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start){
                    CustomText(
                        name, Modifier.fillMaxWidth(),
                        AppColors.text_heading,
                        dimen_16sp,
                        FontWeight.W500,
                        FontFamily(Font(R.font.inter_medium))
                    )
                }
                    // One-pixel divider under each tab.
                    Box(Modifier.fillMaxWidth().height(dimen_1dp).background(AppColors.border_default))
                }
            }

            Column(modifier = Modifier,
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){

                // weight(1f) lets the pane take all spare height, which keeps the save button at
                // the bottom.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                    // No else branch, so any other index shows an empty pane.
                    when (selectedIndex.intValue) {
                        0 -> {
                            // Tapping "Loss" (index 2) stores 2 locally, passes false to
                            // updatePositionFilterStatus and sends 2 to the view model at once,
                            // before Save is pressed.
                            FilterViewWithDynamicData(dataList = listOf("All", "Profit", "Loss"), selectedIndexF.intValue) { index ->
                                selectedIndexF.intValue = index
                                TradeViewModal.updatePositionFilterStatus(false)
                                TradeViewModal.updateGlobalPositionFilterIndex(index)
                            }
                        }
                        1 -> {
                            // Only the local selection changes here; nothing in this file copies
                            // it into filter or dataHelper.
                            FilterViewWithDynamicData(dataList = listOf("No Group"), selectedIndexG.intValue){ index ->
                                selectedIndexG.intValue = index
                            }
                        }
                        2 -> {
                            // Like the group pane, this only updates local state.
                            FilterViewWithDynamicData(dataList = listOf("Completed", "Rejected", "Pending Closed"), selectedIndexS.intValue){ index ->
                                selectedIndexS.intValue = index
                            }
                        }
                        3 -> {
                            // Choosing index 5 also switches to pane 4. selectedIndexD stays 5, so
                            // going back to the Date tab shows "Custom Date Range" checked.
                            FilterViewWithDynamicData(dataList = listOf("All", "1 Day", "15 Days", "1 Month", "6 Months", "Custom Date Range"), selectedIndexD.intValue){ index ->
                                selectedIndexD.intValue = index
                                if(index == 5){
                                    selectedIndex.intValue = 4
                                }
                            }
                        }
                        4 -> {
                            // The branch is picked on each composition of this pane; when
                            // selectedDate is 1 and a stored from or to is null, that end of the
                            // picker starts empty.
                            var state : DateRangePickerState
                            // The picker starts from the stored from/to only when selectedDate is
                            // 1. In every other case both ends start at the current time.
                            state = if(selectedDate.intValue == 1){
                                rememberDateRangePickerState(
                                    initialSelectedStartDateMillis = filter.value.from?.let { convertDateToMillis(it) },
                                    initialSelectedEndDateMillis = filter.value.to?.let { convertDateToMillis(it) })
                            }else{
                                rememberDateRangePickerState(
                                    initialSelectedStartDateMillis = System.currentTimeMillis(),
                                    initialSelectedEndDateMillis = System.currentTimeMillis()
                                )
                            }

                            // Sets customDate to 1 so the next visit starts the picker from these
                            // days, then marks the helper as updated.
                            FromToDateRangePicker(state) { fromDate, toDate ->
                                filter.value.customDate = 1
                                filter.value.from = fromDate
                                filter.value.to = toDate

                                // filter.value is already the helper's own filters object after
                                // the LaunchedEffect, so this assignment mostly matters before
                                // that effect has run.
                                dataHelper.filters = filter.value
                                dataHelper.isFilterUpdate = true

                                println("dataHelper.filters ----- " + dataHelper.filters)
                                // Writes the local helper back to the singleton; it is the object
                                // read at the top of FilterView.
                                TradeSingleton.instance.dataHelper = dataHelper
                            }
                        }
                    }
                }

                // Save stores whatever filter.value holds, including any custom range confirmed in
                // the picker, then leaves the screen.
                ActButton(stringResource(id = R.string.trade_save),
                    Modifier
                        .padding(dimen_10dp)
                        .height(dimen_45dp)) {
                    Utils.Factory.setFilters(context, filter.value)
                    navController.popBackStack()
                }
            }
        }
    }
}

/**
 * Parses a yyyy-MM-dd string as midnight UTC, the same zone the picker and FromToDateRangePicker
 * use, so the day does not shift by the device offset. SimpleDateFormat is lenient by default, so
 * a month of 13 rolls into the next year, and text that cannot be parsed at all makes parse throw
 * a ParseException instead of returning null.
 */
private fun convertDateToMillis(dateString: String): Long {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")

    val date = dateFormat.parse(dateString)
    // The 0L fallback is used only if parse returns null.
    return date?.time ?: 0L
}

/**
 * Stateless radio list: the caller owns the selection and passes it back in. Tapping the row or
 * its radio both call onTap with the same index, and an index outside the list (for example -1)
 * leaves every radio unchecked.
 */
@Composable
fun FilterViewWithDynamicData(dataList: List<String>, selectedIndex: Int, onTap: (index: Int) -> Unit) {
    LazyColumn(Modifier.background(AppColors.background).padding(horizontal = dimen_24dp)) {
        itemsIndexed(dataList) { index, listItem ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onTap(index) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    listItem, Modifier.weight(1f),
                    AppColors.text_heading,
                    dimen_16sp,
                    FontWeight.W500,
                    FontFamily(Font(R.font.inter_medium))
                )
                RadioButton(selected = selectedIndex == index, onClick = { onTap(index) })
            }
        }
    }
}

/**
 * Preview of the date options with the first one checked.
 */
@Preview(showBackground = true)
@Composable
fun FilterViewWithDynamicDataPreview() {
    FilterViewWithDynamicData(dataList = listOf("All", "1 Day", "15 Days", "1 Month", "6 Months", "Custom Date Range"), onTap = {}, selectedIndex = 0)
}

/**
 * Shows From and To fields that both open one range dialog. The caller owns the
 * DateRangePickerState, so picks made in the dialog outlive each opening. The fields change only
 * when OK is pressed, which then returns both days as yyyy-MM-dd strings through onTap.
 */
@ExperimentalMaterial3Api
@Composable
fun FromToDateRangePicker(
    state: DateRangePickerState,
    onTap: (from: String, to: String) -> Unit
) {
    // Seeded once from the state. A 0L start becomes now, and a null start stays null so the field
    // shows the trade_select text.
    val fromDate = remember { mutableStateOf(if(state.selectedStartDateMillis == 0L) System.currentTimeMillis() else state.selectedStartDateMillis) }
    val toDate = remember { mutableStateOf(if(state.selectedEndDateMillis == 0L) System.currentTimeMillis() else state.selectedEndDateMillis) }
    // Controls whether the dialog is on screen; both date rows set it to true.
    val showRangePicker = remember { mutableStateOf(false) }

    // This format uses UTC, matching the picker's millis and convertDateToMillis.
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") } }

    // Full-screen content with left-aligned UI
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp), // Padding for overall alignment
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // "From" Label
        CustomText(
            text = stringResource(id = R.string.trade_from),
            modifier = Modifier.fillMaxWidth(), AppColors.text_heading, dimen_16sp, FontWeight.W500, FontFamily(Font(R.font.inter_medium))
        )

        Spacer(modifier = Modifier.height(dimen_3dp))

        // "From" Date Picker Button
        val interactionSourceF = remember { MutableInteractionSource() }
        // The whole row acts as the From button, with no ripple because indication is null.
        Row (
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSourceF,
                    indication = null,
                    onClick = { showRangePicker.value = true }
                )
                .fillMaxWidth()
                .height(60.dp)
                .border(0.8.dp, AppColors.border_default, RoundedCornerShape(dimen_12dp))
                .clip(RoundedCornerShape(10.dp))
                .padding(horizontal = dimen_15dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically){
            // Formats the millis in UTC as yyyy-MM-dd; a null value falls back to the trade_select
            // string.
            CustomText(
                text = fromDate.value?.let { dateFormat.format(Date(it)) } ?: stringResource(id = R.string.trade_select),
                modifier = Modifier
                    .weight(1f), AppColors.text_heading, dimen_16sp, FontWeight.W500, FontFamily(Font(R.font.inter_medium))
            )
            Image(
                painter = painterResource(id = R.mipmap.calender),
                contentDescription = "",
                modifier = Modifier
                    .size(dimen_20dp),
                colorFilter = ColorFilter.tint(AppColors.icons_faded),
            )
        }

        Spacer(modifier = Modifier.height(dimen_20dp))

        // "To" Label
        CustomText(
            text = stringResource(id = R.string.trade_to),
            modifier = Modifier.fillMaxWidth(), AppColors.text_heading, dimen_16sp, FontWeight.W500, FontFamily(Font(R.font.inter_medium))
        )

        Spacer(modifier = Modifier.height(dimen_3dp))

        // "To" Date Picker Button
        val interactionSourceT = remember { MutableInteractionSource() }
        // The To row opens the same range dialog as the From row.
        Row (
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSourceT,
                    indication = null,
                    onClick = { showRangePicker.value = true }
                )
                .fillMaxWidth()
                .height(60.dp)
                .border(0.8.dp, AppColors.border_default, RoundedCornerShape(dimen_12dp))
                .clip(RoundedCornerShape(10.dp))
                .padding(horizontal = dimen_15dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically){
            CustomText(
                text = toDate.value?.let { dateFormat.format(Date(it)) } ?: stringResource(id = R.string.trade_select),
                modifier = Modifier
                    .weight(1f), AppColors.text_heading, dimen_16sp, FontWeight.W500, FontFamily(Font(R.font.inter_medium))
            )
            Image(
                painter = painterResource(id = R.mipmap.calender),
                contentDescription = "",
                modifier = Modifier
                    .size(dimen_20dp),
                colorFilter = ColorFilter.tint(AppColors.icons_faded),
            )
        }

        // Show DatePicker Dialog when button is pressed
        if (showRangePicker.value) {
            // Dismissing by tapping outside or pressing CANCEL only hides the dialog. The fields
            // keep their old days, while the shared state keeps whatever was tapped for the next
            // opening.
            DatePickerDialog(
                onDismissRequest = { showRangePicker.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        state.selectedStartDateMillis?.let { fromDate.value = it }
                        state.selectedEndDateMillis?.let { toDate.value = it }
                        showRangePicker.value = false

                        // Callback to return the selected dates
                        onTap(
                            dateFormat.format(Date(fromDate.value!!)),
                            dateFormat.format(Date(toDate.value!!))
                        )
                    }) {
                        // OK first copies each end the picker has set into its field. The ?.let
                        // keeps a field's earlier value when that end is unset, so if only a start
                        // was tapped, To keeps its previous day. OK then formats both fields and
                        // passes them to onTap.
                        Text("OK")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showRangePicker.value = false }) {
                        Text("CANCEL")
                    }
                }
            ) {
                // showModeToggle = false keeps the picker in calendar mode with no text-entry
                // switch.
                DateRangePicker(
                    state = state,
                    title = { Text("Select From Date") },
                    showModeToggle = false
                )
            }
        }
    }
}
