/*
 * Shows a searchable, reorderable list of market columns: the user drags rows to reorder them and
 * taps rows to turn them on or off. ManageColumnView copies the columns from the view model's
 * globalColumn flow into a local state list once. It filters that list by the text typed into
 * ManageColumnHeader and passes the filtered rows to DragDropList. Each move or toggle edits the
 * full local list, hands it to modal.updateColumns, then saves it through Utils.setColumnList. The
 * search text lives in one MutableState shared by the view and the header.
 */
package com.brilaria.views.authorise.market.columns

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.drag_drop_list.DragDropList
import com.brilaria.components.drag_drop_list.move
import com.brilaria.components.header.ImageView
import com.brilaria.components.text.MelvobexText
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_4dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

/**
 * Entry point for the route; it only forwards its arguments to ManageColumnView.
 */
@Composable
fun ManageColumnScreen(modal: TradeViewModal, navController: NavController) {
    ManageColumnView(modal, navController)
}

@Composable
fun ManageColumnView(modal: TradeViewModal, navController: NavController) {
    // Search text; the header writes it and the filter below reads it, so typing recomposes the
    // list.
    val state = remember { mutableStateOf("") }
    // Full column order that moves and toggles edit; the filtered rows are derived from it and are
    // never edited directly.
    val list = remember { mutableStateListOf<Columns>() }
    val columnList by modal.globalColumn.collectAsState()
    // With an empty query every row is shown; otherwise a row stays when its title contains the
    // query, ignoring case, so typing "vol" keeps both "Volume" and "VolAvg". The filtered list is
    // rebuilt on each recomposition.
    val shown = if (state.value.isEmpty()) list else list.filter {
        it.title.contains(state.value, ignoreCase = true)
    }
    // The drag state keeps the first onMove it is given, so the move reads the rows shown now.
    val currentShown by rememberUpdatedState(shown)

    // Keyed on Unit, so it runs once when the screen enters composition and copies whatever
    // columnList holds then; later emissions from globalColumn are not merged into list.
    LaunchedEffect(key1 = Unit, block = {
        list.addAll(columnList)
    })
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                AppColors.Factory.background
            ),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 15.dp)
        ) {
            // The header gets the same MutableState for display and a setter lambda, which is the
            // only place the query changes.
            ManageColumnHeader(navController, field = state) {
                state.value = it
            }
            Box(
                modifier = Modifier.padding(horizontal = 5.dp)
            ) {
                // Drag indices refer to the filtered rows, so each is turned into a position in
                // the full list first: with list [Ask, Bid, Volume, High, VolAvg] and query "vol",
                // dragging shown row 0 onto shown row 1 calls list.move(2, 4).
                DragDropList(items = shown, onMove = { from, to ->
                    list.move(list.indexOf(currentShown[from]), list.indexOf(currentShown[to]))
                    modal.updateColumns(list)
                    Utils.setColumnList(
                        TradeUtils.applicationContext,
                        list
                    )
                }, onPress = { shownIndex ->
                        val index = list.indexOf(shown[shownIndex])
                        // Ask and Bid columns can't be toggled
                        if (!listOf("Ask", "Bid").contains(list[index].title)) {
                            // Removing and reinserting the item at the same index records a write
                            // on the snapshot state list, so everything reading list recomposes
                            // even though the element is the same object.
                            val columns = list[index]
                            list.removeAt(index)
                            columns.isSelected = !columns.isSelected
                            list.add(index, columns)
                            modal.updateColumns(list)
                            // Saves the full list, including columns hidden by the current search,
                            // so the stored order and selection cover every column.
                            Utils.setColumnList(
                                TradeUtils.applicationContext,
                                list
                            )
                        }
                })
            }

        }

    }
}

/**
 * Top bar with a back arrow and a search field; it reads the query from field but reports edits
 * through handleValue instead of writing field itself.
 */
@Composable
fun ManageColumnHeader(
    navController: NavController,
    field: MutableState<String>,
    handleValue: (String) -> Unit,
) {
    val value = field.value
    Box(
        modifier = Modifier.background(AppColors.Factory.background)
    ) {
        Row(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            ImageView(
                painter = painterResource(id = R.mipmap.back),
                modifier = Modifier
                    .clickable {
                        // Leaves the screen; moves and toggles were already saved when they
                        // happened, so nothing is stored here.
                        navController.popBackStack()
                    }
                    .height(25.dp)
                    .width(18.dp)
            )
            Box(
                modifier = Modifier
                    .fillMaxHeight()
            ) {
                // Container and indicator colors are transparent, so the field draws only its
                // text, cursor and placeholder over the header background.
                TextField(
                    value = value,
                    onValueChange = {
                        handleValue(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clip(
                            RoundedCornerShape(8.dp)
                        )
                        .background(
                            colorResource(id = R.color.transparent_color)
                        )
                    ,
                    textStyle= TextStyle(
                        fontFamily = FontFamily(Font(R.font.helvetica_neue_light))
                    ),
                    placeholder = {
                        MelvobexText(
                            modifier = Modifier.padding(top = dimen_4dp),
                            text = "Search Columns",
                            color = AppColors.Factory.white,
                            fontSize = dimen_14sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue_light)),
                        )
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),

                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        cursorColor = AppColors.Factory.theme,

                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,

                        focusedPlaceholderColor = if (isSystemInDarkTheme()) colorResource(id = R.color.white) else colorResource(
                            id = R.color.white
                        ),
                        unfocusedPlaceholderColor = if (isSystemInDarkTheme()) colorResource(id = R.color.white) else colorResource(
                            id = R.color.white
                        ),

                        unfocusedIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                    )
                )
            }

        }
    }
}
