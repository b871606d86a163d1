/*
 * Builds the screen for editing the watchlist held in TradeSingleton: rename it, clear it, delete
 * it, reorder its instruments by long-press drag, remove single instruments, and open the
 * instrument picker to add more. EditWatchlistView owns three boolean flags that show the rename,
 * clear and delete bottom sheets. The delete sheet can also be forced open by the modal's
 * globalDeleteWatchlist flow. Edits change the watchlist's name or subscribe list locally, then
 * reach the server through WatchlistViewModel requests, and the current watchlist response is
 * handed back to the modal after each reorder. OrderInstruments draws a filtered copy of the
 * instrument names and maps each drag back to positions in the parent's list.
 */
package com.brilaria.views.authorise.market

import com.brilaria.models.response.DeleteWatchlistRequest
import com.brilaria.models.response.UpdateWatchlistRequest
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.ClearWatchlist
import com.brilaria.components.bottom_sheet.DeleteWatchlist
import com.brilaria.components.bottom_sheet.RenameWatchlist
import com.brilaria.components.color.AppColors
import com.brilaria.components.drag_drop_list.move
import com.brilaria.components.drag_drop_list.rememberDragDropListState
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_14dp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_150dp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_28sp
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_48dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.viewModels.WatchlistViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun EditWatchlistScreen(navController: NavController, modal: TradeViewModal) {
    EditWatchlistView(navController, modal)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditWatchlistView(navController: NavController, modal: TradeViewModal) {
    val tradeVM: WatchlistViewModel = hiltViewModel()

    // The watchlist is read from the singleton only on the first composition. Later changes to
    // TradeSingleton's selection are not picked up while this screen stays composed.
    val selectedWatchlist = remember { mutableStateOf(TradeSingleton.instance.selectedSelectedWatchlist) }
    // This is recomputed on every recomposition. When subscribe is null, each pass gets a new
    // empty list that is not attached to the watchlist.
    val orderInstruments = selectedWatchlist.value.subscribe ?: arrayListOf()

    val showRenameWatchlistBottomSheet = remember { mutableStateOf(false) }
    val showDeleteWatchlistBottomSheet = remember { mutableStateOf(false) }
    val showResetBottomSheet = remember { mutableStateOf(false) }
    val isDeleteWatchList = modal.globalDeleteWatchlist.collectAsState()
    // Shared by the delete and rename sheets
    val watchlistBottomState = rememberModalBottomSheetState()
    val watchListResponse = modal.globalWatchlistResponse.collectAsState()
    val resetBottomState = rememberModalBottomSheetState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // This runs during composition, so while the global flag stays true the sheet is reopened on
    // every recomposition. That is why every dismiss path below clears both the local flag and the
    // modal flag.
    if (isDeleteWatchList.value) {
        showDeleteWatchlistBottomSheet.value = true
    }
    BottomSheet(
        sheetState = watchlistBottomState,
        onDismiss = {
            showDeleteWatchlistBottomSheet.value = false
            modal.updateGlobalDeleteWatchlist(false)
        },
        showBottomSheet = showDeleteWatchlistBottomSheet.value
    ) {
        // The first lambda cancels and only closes the sheet. The trailing lambda confirms and
        // also sends the delete request.
        DeleteWatchlist({
            showDeleteWatchlistBottomSheet.value = false
            modal.updateGlobalDeleteWatchlist(false)
        }) {
            showDeleteWatchlistBottomSheet.value = false
            modal.updateGlobalDeleteWatchlist(false)
            // The sheet closes before the request is sent. Leaving the screen waits for
            // deleteWatchlistLiveData, which the effect below observes.
            tradeVM.deleteWatchlist(DeleteWatchlistRequest(selectedWatchlist.value.id))
        }
    }

    // Keyed on tradeVM, so the observer is registered once per view model instance rather than on
    // each recomposition. Any emitted value pops the back stack, whatever it contains, and the
    // observer is bound to the screen's lifecycle owner.
    LaunchedEffect(tradeVM) {
        tradeVM.deleteWatchlistLiveData.observe(
            lifecycleOwner, Observer { navController.popBackStack() }
        )
    }

    BottomSheet(
        sheetState = watchlistBottomState,
        onDismiss = { showRenameWatchlistBottomSheet.value = false },
        showBottomSheet = showRenameWatchlistBottomSheet.value
    ) {
        // RenameWatchlist hands back the entered name. The same string is written to the local
        // watchlist and sent in the update request together with the watchlist id.
        RenameWatchlist { name ->
            selectedWatchlist.value.name = name
            tradeVM.updateWatchlist(UpdateWatchlistRequest(selectedWatchlist.value.id, name))
            showRenameWatchlistBottomSheet.value = false
        }
    }

    BottomSheet(
        sheetState = resetBottomState,
        onDismiss = { showResetBottomSheet.value = false },
        showBottomSheet = showResetBottomSheet.value
    ) {
        // The first lambda only hides the sheet. The trailing lambda builds the reset action from
        // the watchlist, context and sheet flag, and invokes it at once.
        ClearWatchlist({ showResetBottomSheet.value = false }) {
            // The list is emptied and its instruments unsubscribed on the server; the toast still
            // shows.
            EditWatchlistResetAction(selectedWatchlist, context, showResetBottomSheet)()
            Toast.makeText(context, "Watchlist cleared", Toast.LENGTH_SHORT).show()
            showResetBottomSheet.value = false
        }
    }
    val painter: Painter = painterResource(R.mipmap.edit_icon)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(start = dimen_24dp, end = dimen_24dp, bottom = dimen_16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_48dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name shows on one line, between 48dp and 150dp wide, so long names do not push
            // the edit icon and the clear label off the row.
            CustomText(
                text = selectedWatchlist.value.name,
                modifier = Modifier.widthIn(dimen_48dp, dimen_150dp),
                color = AppColors.text_heading,
                fontSize = dimen_28sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(dimen_8dp))
            // Both clickables in this row pass a null indication, so taps show no ripple. The icon
            // only raises the rename flag, and the sheet above reacts to it.
            Image(
                painter = painter,
                contentDescription = "edit",
                modifier = Modifier
                    .size(dimen_24dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        showRenameWatchlistBottomSheet.value = true
                    },
                colorFilter = ColorFilter.tint(AppColors.icons_default),
            )
            // The weighted spacer takes up the free width, which pushes the clear-list label to
            // the row's end.
            Spacer(modifier = Modifier.weight(1f))
            CustomText(
                text = stringResource(R.string.trade_clear_list),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    showResetBottomSheet.value = true
                },
                color = AppColors.text_brand,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
        }

        Spacer(modifier = Modifier.height(dimen_8dp))

        // Weight 1 lets the list fill the height left between the header and the add button, so
        // the button stays at the bottom.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // onMove gets positions in orderInstruments, already mapped from the filtered rows,
            // and moves the entry in place. Both callbacks point subscribe at that same list
            // object and then pass the response currently held in globalWatchlistResponse back to
            // the modal.
            OrderInstruments(orderInstruments,
                onMove = { from, to ->
                    orderInstruments.move(from, to)

                    selectedWatchlist.value.subscribe = orderInstruments

                    modal.addWatchListResponse(watchListResponse.value)
                },
                onPress = { from ->
                    if (!listOf("Ask", "Bid").contains(orderInstruments[from])) {
                        // Removing the entry at from and inserting it again at from leaves the
                        // order unchanged. The effect is the subscribe reassignment and the modal
                        // update that follow, and the block below repeats the same steps for every
                        // row.
                        val item = orderInstruments[from]
                        orderInstruments.removeAt(from)
                        orderInstruments.add(from, item)

                        selectedWatchlist.value.subscribe = orderInstruments

                        modal.addWatchListResponse(watchListResponse.value)
                    }

                    val item = orderInstruments[from]
                    orderInstruments.removeAt(from)

                    selectedWatchlist.value.subscribe = orderInstruments
                    orderInstruments.add(from, item)

                    modal.addWatchListResponse(watchListResponse.value)
                }
            )
        }

        Spacer(modifier = Modifier.height(dimen_24dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_48dp)
                .background(
                    color = AppColors.button_primary_button,
                    shape = RoundedCornerShape(dimen_12dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The route string must match a destination registered on this NavController.
                    navController.navigate("InstrumentsScreen")
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.trade_add_more),
                color = AppColors.text_primary_button,
                fontSize = dimen_16sp,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                fontWeight = FontWeight.W600,
            )
        }
    }
}

/**
 * This draws one row per known item: a move icon, a remove button, then the symbol with its
 * description. onMove gets the positions in items of the dragged row and its target row; onPress gets the row index after a remove
 * press.
 */
@Composable
fun OrderInstruments(
    items: List<String>,
    onMove: (Int, Int) -> Unit,
    onPress: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scope runs the auto-scroll started when a drag reaches past the list edge. lpjob keeps
    // that job so a new scroll is only launched once the previous one has finished.
    val coroutine = rememberCoroutineScope()
    val lpjob = remember { mutableStateOf<Job?>(null) }
    val painter: Painter = painterResource(R.mipmap.cross)
    // This is a separate state holder read from the singleton, and crossClick updates it when a
    // row is removed.
    val selectedWatchlist = remember { mutableStateOf(TradeSingleton.instance.selectedSelectedWatchlist) }
    val instLd = TradeSingleton.instance.instrumentList
    // Only non-null mn values are kept, in a set, so the filter below checks membership directly.
    val instruments = instLd.data.instruments.mapNotNull { it.mn }.toSet()
    // Names without a matching instrument are dropped, for example items [A, X, B] with known {A,
    // B} gives [A, B]. Without remember keys this is computed once, so later changes to items do
    // not refilter. From then on only drags and crossClick change it.
    val itemsRecalculated = remember { mutableStateOf(items.filter { instruments.contains(it) }) }
    // The rows follow each move, then the parent reorders the watchlist.
    val dragDropListState = rememberDragDropListState(onMove = { from, to -> val fromItem = itemsRecalculated.value[from]; val toItem = itemsRecalculated.value[to]; itemsRecalculated.value = itemsRecalculated.value.toMutableList().apply { move(from, to) }; onMove(items.indexOf(fromItem), items.indexOf(toItem)) })
    val context = LocalContext.current
    LazyColumn(
        modifier = modifier.fillMaxSize().pointerInput(Unit) {
            // Each drag step moves the dragged row, then checks for overscroll unless a scroll job
            // is still running. A nonzero overscroll amount launches scrollBy with that amount,
            // and a zero amount cancels any stored job. Both drag end and drag cancel reset the
            // drag state.
            detectDragGesturesAfterLongPress(onDrag = { change, offset ->
                change.consume()
                dragDropListState.onDrag(offset)
                if (lpjob.value?.isActive == true) return@detectDragGesturesAfterLongPress
                dragDropListState.checkForOverScroll().takeIf { it != 0f }
                    ?.let { lpjob.value = coroutine.launch { dragDropListState.lazyListState.scrollBy(it) } } ?: run { lpjob.value?.cancel() }
            }, onDragStart = { dragDropListState.onDragStart(it) }, onDragEnd = { dragDropListState.onDragInterrupted() }, onDragCancel = { dragDropListState.onDragInterrupted() })
        },
        state = dragDropListState.lazyListState
    ) {
        // No keys are given, so rows are tracked by position. The index passed on is a position in
        // the filtered list, not in items.
        itemsIndexed(itemsRecalculated.value) { index, item ->
            val instruments = instLd.data.instruments
            // The first instrument whose mn matches supplies the subtitle, and an empty string is
            // shown when none matches.
            val desc = instruments.find { it.mn == item }?.description

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen_48dp)
                    .graphicsLayer { translationY = dragDropListState.elementDisplacement.takeIf { dragDropListState.currentIndexOfDraggedItem == index } ?: 0f },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is a visual cue only, because the long-press drag is detected on the
                // whole LazyColumn.
                Image(painter = painterResource(R.mipmap.move_icon), contentDescription = "move")

                Spacer(modifier = Modifier.width(dimen_16dp))

                Box(Modifier
                    .width(dimen_24dp)
                    .height(dimen_24dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Rows named Ask or Bid cannot be removed here and only show a toast.
                        if (!listOf("Ask", "Bid").contains(item)) {
                            // Drops the row's entry, gives subscribe a new list of its own and
                            // unsubscribes the instrument on the server. The parent's
                            // orderInstruments keeps pointing at the old list object.
                            crossClick(index, selectedWatchlist, context, itemsRecalculated)

                            // Every catalogue entry with this mn is flagged, so duplicates are all
                            // marked unsubscribed.
                            instLd.data.instruments.filter { it.mn == item }.forEach {
                                it.isSubscribed = false
                            }
                        } else {
                            val msg = "Cannot delete $item from here"
                            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                            toast.show()
                        }

                        // This call sits outside the branch, so the parent's onPress also runs for
                        // Ask and Bid rows.
                        onPress(index)
                    }
                ) {
                    Image(
                        modifier = Modifier
                            .size(dimen_14dp)
                            .align(Alignment.Center),
                        painter = painter,
                        contentDescription = "close"
                    )
                }

                Spacer(modifier = Modifier.width(dimen_12dp))

                // The weighted column takes the width left after the icons, and both single-line
                // texts are cut to fit it.
                Column(modifier = Modifier.weight(1f)) {
                    CustomText(
                        text = item,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.text_default,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        maxLines = 1
                    )

                    Spacer(modifier = Modifier.height(dimen_2dp))

                    CustomText(
                        text = desc ?: "",
                        color = AppColors.text_default,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewEditWatchlist() {
}
