/*
 * Composables that fill the watchlist bottom sheets: rename, create, clear and delete
 * confirmations, an edit-options menu, and a picker that switches between watchlists. None of them
 * opens or closes a sheet itself or changes watchlist data. Each one reports the user's choice
 * through the lambdas it is given, and the caller decides what happens next. Only the name-entry
 * sheets keep state of their own: the typed text, held in remembered state. SwitchWatchlist reads
 * the watchlist response from TradeViewModal and the stored selection from Utils, so it shows what
 * those sources hold each time it recomposes. The create sheet is reached only after
 * SwitchWatchlist's create button passes its five-list check.
 */
package com.brilaria.components.bottom_sheet

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.brilaria.R
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.components.textfields.CustomTextField
import com.brilaria.models.response.WatchlistData
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_18sp
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_24sp
import com.brilaria.ui.theme.dimen_30dp
import com.brilaria.ui.theme.dimen_48dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_72dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

/**
 * Shows a heading, a hint, one text field and a button. The button passes whatever text is in the
 * field at that moment to editName, with no trimming or validation here. The field starts empty
 * rather than holding the current name, so tapping Rename straight away sends an empty string, and
 * the caller has to handle that case.
 */
@Composable
fun RenameWatchlist(editName:(String)->Unit) {

    val icon = painterResource(R.mipmap.edit_watchlist)
    val fieldState = rememberTextFieldState("Hello")
    // This state is the only store of the typed text. remember keeps it across recompositions, but
    // it is lost, and the field starts empty again, once the sheet leaves the composition.
    val inputValue = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.Factory.bottomSheetBackground)
            .padding(
                horizontal = dimen_24dp,
                vertical = dimen_16dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {

        CustomText(
            text = stringResource(R.string.trade_rename_list),

            fontSize = dimen_24sp,
            textColor = AppColors.Factory.text_heading,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold))
        )
        // This text states a naming rule, but nothing in this composable enforces it. Any length
        // or character check must happen in the editName caller.
        CustomText(
            modifier = Modifier.padding(top = dimen_16dp),
            text = stringResource(R.string.trade_watchlist_name_condition),

            fontSize = dimen_14sp,
            textAlign = TextAlign.Center,
            textColor = AppColors.Factory.text_subheading,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )

        Spacer(Modifier.height(dimen_24dp))

        // The unnamed false is passed by position between modifier and keyboardType. If
        // CustomTextField's parameter order changes, this value would silently bind to a different
        // parameter.
        CustomTextField(
            value = inputValue.value,
            onValueChange = { newValue ->
                inputValue.value = newValue
            },
            label = stringResource(R.string.trade_rename_to),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color=AppColors.Factory.border_default,
                    shape= RoundedCornerShape(dimen_12dp)
                ),
            false,
            keyboardType = KeyboardType.Text
        )

        Spacer(Modifier.height(dimen_24dp))

        // The interaction source is remembered so the same instance survives recomposition. With
        // indication set to null, the button shows no ripple or pressed effect when tapped.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // The whole row is the button, so the tap area equals the filled 48dp shape. The corner
        // radius depends on TradeUtils.Factory.appName: if it equals the literal compared here the
        // radius is 30dp, otherwise it is 12dp. The same test appears on every button in this
        // file.
        Row (
            modifier = Modifier.fillMaxWidth()
                .height(dimen_48dp)
                .background(
                    color = AppColors.Factory.button_primary_button,
                    shape = RoundedCornerShape(if(TradeUtils.Factory.appName=="Zulu") dimen_30dp else
                        dimen_12dp)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {

                        editName(inputValue.value)
                    }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.trade_rename),

                fontSize = dimen_16sp,
                textColor = AppColors.Factory.text_primary_button,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
        }
    }


}

/**
 * Works like RenameWatchlist, with a different heading, field label and button text. The raw field
 * text goes to create, an empty string included, and its own remembered state starts empty each
 * time the sheet enters composition.
 */
@Composable
fun CreateNewWatchlist(create:(String)->Unit) {

    val fieldState = rememberTextFieldState("Hello")
    // This holds the text for this sheet only; the rename sheet's text is separate. Each
    // onValueChange replaces the value, which recomposes the field with the new text.
    val inputValue = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.Factory.bottomSheetBackground)
            .padding(
                horizontal = dimen_24dp,
                vertical = dimen_16dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {

        CustomText(
            text = stringResource(R.string.trade_create_new_watchlist),

            fontSize = dimen_24sp,
            textColor = AppColors.Factory.text_heading,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold))
        )
        CustomText(
            modifier = Modifier.padding(top = dimen_16dp),
            text = stringResource(R.string.trade_watchlist_name_condition),

            fontSize = dimen_14sp,
            textAlign = TextAlign.Center,
            textColor = AppColors.Factory.text_subheading,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )

        Spacer(Modifier.height(dimen_24dp))

        // Same field setup as the rename sheet, including the positional false argument. Only the
        // label resource differs.
        CustomTextField(
            value = inputValue.value,
            onValueChange = { newValue ->
                inputValue.value = newValue
            },
            label = stringResource(R.string.trade_name),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color=AppColors.Factory.border_default,
                    shape= RoundedCornerShape(dimen_12dp)
                ),
            false,
            keyboardType = KeyboardType.Text
        )

        Spacer(Modifier.height(dimen_24dp))

        val interactionSource = remember {
            MutableInteractionSource()
        }
        // Tapping reads inputValue at click time, not at composition, so the latest keystrokes are
        // always included in the value passed to create.
        Row (
            modifier = Modifier.fillMaxWidth()
                .height(dimen_48dp)
                .background(
                    color = AppColors.Factory.button_primary_button,
                    shape = RoundedCornerShape(if(TradeUtils.Factory.appName=="Zulu") dimen_30dp else
                        dimen_12dp)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {

                        create(inputValue.value)
                    }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.trade_create),

                fontSize = dimen_16sp,
                textColor = AppColors.Factory.text_primary_button,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
        }
    }


}

/**
 * A confirmation sheet with no state of its own. Cancel calls onDismiss and Proceed calls
 * clearList. Neither button closes the sheet, so the caller must hide it in either callback if
 * that is wanted.
 */
@Composable
fun ClearWatchlist(onDismiss:()->Unit,clearList:()->Unit) {
    // The painter is resolved once per composition and drawn by the Image below at a fixed 72dp
    // square.
    val warningIcon = painterResource(R.mipmap.warning_icon)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.Factory.bottomSheetBackground)
            .padding(
                horizontal = dimen_24dp,
                vertical = dimen_16dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {

        Image(
            painter = warningIcon,
            contentDescription = "warning",
            modifier = Modifier.size(dimen_72dp)
        )

        CustomText(
            text = stringResource(R.string.trade_clear_watchlist),

            fontSize = dimen_24sp,
            textColor = AppColors.Factory.text_heading,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold))
        )
        CustomText(
            modifier = Modifier.padding(top = dimen_8dp),
            text = stringResource(R.string.trade_are_you_sure_to_delete),

            fontSize = dimen_14sp,
            textColor = AppColors.Factory.text_subheading,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )

        Spacer(Modifier.height(dimen_24dp))
        // The two buttons both use weight(1f), so they share the width left after the 16dp spacer
        // equally. For example, 352dp of content width leaves 336dp, giving 168dp per button.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val interactionSource = remember {
                MutableInteractionSource()
            }

                // Cancel is the outlined button: a 1dp border in the primary button colour, no
                // fill, and subheading-coloured text. It uses the same corner-radius rule as the
                // filled buttons so the pair matches.
                Row (
                    modifier = Modifier.weight(1f).
                    height(dimen_56dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                onDismiss()
                            }
                        ).
                    border(dimen_1dp,
                        color = AppColors.Factory.button_primary_button,
                        shape = RoundedCornerShape(if(TradeUtils.Factory.appName=="Zulu") dimen_30dp else
                            dimen_12dp)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        text = stringResource(R.string.trade_cancel),

                        fontSize = dimen_16sp,
                        textColor = AppColors.Factory.text_subheading,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold))
                    )
                }

            Spacer(Modifier.width(dimen_16dp))

            // Each button needs its own remembered interaction source. If one were shared, a press
            // on one button would be reported as an interaction of the other.
            val interactionSource1 = remember {
                MutableInteractionSource()
            }
            // Proceed is the filled button. The background is applied before clickable, so the tap
            // area and the coloured shape cover the same 56dp-high region.
            Row (
                modifier = Modifier.weight(1f).height(dimen_56dp).background(
                    color = AppColors.Factory.button_primary_button,
                    shape = RoundedCornerShape(if(TradeUtils.Factory.appName=="Zulu") dimen_30dp else
                        dimen_12dp)
                ) .clickable(
                    interactionSource = interactionSource1,
                    indication = null,
                    onClick = {
                        clearList()
                    }
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    text = stringResource(R.string.trade_proceed),

                    fontSize = dimen_16sp,
                    textColor = AppColors.Factory.text_primary_button,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }


        }
    }
}


/**
 * Same layout and behaviour as ClearWatchlist, with delete-specific heading and message strings.
 * Proceed calls delete, Cancel calls onDismiss, and neither button closes the sheet here.
 */
@Composable
fun DeleteWatchlist(onDismiss:()->Unit,delete:()->Unit) {
    val warningIcon = painterResource(R.mipmap.warning_icon)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.Factory.bottomSheetBackground)
            .padding(
                horizontal = dimen_24dp,
                vertical = dimen_16dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Image(
            painter = warningIcon,
            contentDescription = "warning",
            modifier = Modifier.size(dimen_72dp)
        )

        CustomText(
            text = stringResource(R.string.trade_delete_watchlist),

            fontSize = dimen_24sp,
            textColor = AppColors.Factory.text_heading,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold))
        )
        CustomText(
            modifier = Modifier.padding(top = dimen_8dp),
            text = stringResource(R.string.trade_are_you_sure_to_delete_watchlist),

            fontSize = dimen_14sp,
            textColor = AppColors.Factory.text_subheading,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )

        Spacer(Modifier.height(dimen_24dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val interactionSource = remember {
                MutableInteractionSource()
            }

            // Because clickable comes before border in the chain, the tap area is the full
            // weighted 56dp-high box and the border is drawn around that same box.
            Row (
                modifier = Modifier.weight(1f).
                    height(dimen_56dp)
                    .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onDismiss()
                            }
                        ).
                        border(dimen_1dp,
                    color = AppColors.Factory.button_primary_button,
                    shape = RoundedCornerShape(if(TradeUtils.Factory.appName=="Zulu") dimen_30dp else
                        dimen_12dp)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    text = stringResource(R.string.trade_cancel),

                    fontSize = dimen_16sp,
                    textColor = AppColors.Factory.text_subheading,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
            }

            Spacer(Modifier.width(dimen_16dp))

            val interactionSource1 = remember {
                MutableInteractionSource()
            }
            // The text uses weight W500 with the medium font, matching the Proceed button in
            // ClearWatchlist so the two confirmation sheets look the same.
            Row (
                modifier = Modifier.weight(1f).height(dimen_56dp).background(
                    color = AppColors.Factory.button_primary_button,
                    shape = RoundedCornerShape(if(TradeUtils.Factory.appName=="Zulu") dimen_30dp else
                        dimen_12dp)
                )
                    .clickable(
                    interactionSource = interactionSource1,
                    indication = null,
                    onClick = {
                        delete()
                            }
                        ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    text = stringResource(R.string.trade_proceed),

                    fontSize = dimen_16sp,
                    textColor = AppColors.Factory.text_primary_button,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }


        }


    }


}


/**
 * A four-item menu in which each entry reports a fixed integer to onClick: 1 for add instruments,
 * 2 for rename, 3 for clear, and 4 for rearrange/remove. The caller branches on these numbers, so
 * changing a number here without updating the caller would send the user to the wrong sheet.
 * Reordering the entries on screen does not change their codes.
 */
@Composable
fun EditWatchlist(onClick:(Int)->Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.Factory.bottomSheetBackground)
            .padding(horizontal = dimen_24dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {

        Spacer(Modifier.height(dimen_16dp))

        CustomText(
            text = stringResource(R.string.trade_edit_list),


            fontSize = dimen_24sp,
            textColor = AppColors.Factory.text_heading,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold))
        )
        Spacer(Modifier.height(dimen_24dp))
        // There is one remembered interaction source per menu entry, four in all. Each is created
        // in the same call order on every composition, which lets remember return the same
        // instance each time.
        val interactionSource1 = remember {
            MutableInteractionSource()
        }

        CustomText(
            text = stringResource(R.string.trade_add_instruments),

            fontSize = dimen_18sp,
            modifier = Modifier.clickable(
                interactionSource = interactionSource1,
                indication = null,
                onClick = {
                    onClick(1)
                }
            ),
            textColor = AppColors.Factory.text_heading,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
        Spacer(Modifier.height(dimen_24dp))

        val interactionSource2 = remember {
            MutableInteractionSource()
        }

        CustomText(
            text = stringResource(R.string.trade_rename_list),

            fontSize = dimen_18sp,
            modifier = Modifier.clickable(
                interactionSource = interactionSource2,
                indication = null,
                onClick = {
                    onClick(2)
                }
            ),
            textColor = AppColors.Factory.text_heading,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )

        Spacer(Modifier.height(dimen_24dp))

        val interactionSource3 = remember {
            MutableInteractionSource()
        }

        // The last two entries use the subheading colour while the first two use the heading
        // colour. This is the only visual difference between the options.
        CustomText(
            text = stringResource(R.string.trade_clear_list),

            fontSize = dimen_18sp,
            modifier = Modifier.clickable(
                interactionSource = interactionSource3,
                indication = null,
                onClick = {
                    onClick(3)
                }
            ),
            textColor = AppColors.Factory.text_subheading,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )

        Spacer(Modifier.height(dimen_24dp))


        val interactionSource4 = remember {
            MutableInteractionSource()
        }

        CustomText(
            text = stringResource(R.string.trade_rearrange_remove),

            fontSize = dimen_18sp,
            modifier = Modifier.clickable(
                interactionSource = interactionSource4,
                indication = null,
                onClick = {
                          onClick(4)
                }
            ),
            textColor = AppColors.Factory.text_subheading,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
        // The trailing spacer gives the sheet bottom padding, because this Column pads only
        // horizontally.
        Spacer(Modifier.height(dimen_24dp))

    }


}

/**
 * Lists every watchlist from the view model as a row with a radio tick, name, instrument count and
 * an edit icon. A row tap calls switchList with that entry and an icon tap calls edit. The bottom
 * button calls createNew only while fewer than five lists exist. The sheet does not record which
 * list is selected; the caller has to persist the new choice for the tick to move on the next
 * recomposition.
 */
@Composable
fun SwitchWatchlist(tradeViewModal: TradeViewModal,
                    createNew:()->Unit,edit:(WatchlistData)->Unit,switchList:(WatchlistData)->Unit) {

    val editIcon= painterResource(R.mipmap.edit_icon)
    val tick = painterResource(R.mipmap.radio_tick)
    val untick = painterResource(R.mipmap.radio_untick)
    // Because collectAsState is used without an initial value, globalWatchlistResponse is a
    // StateFlow, and each new emission recomposes the sheet. When data is null the list is empty:
    // no rows are drawn and the create check below sees a size of 0.
    val list = tradeViewModal.globalWatchlistResponse.collectAsState().value.data?:listOf()
    // The context is used both to read the stored selection and to show the limit toast from the
    // click handler.
    val context = LocalContext.current
    // The stored selection is read again on every recomposition. Rows are matched to it by
    // name, not by identity, so several lists with the same name all render as selected.
    val selectedWatch = Utils.getSelectedWatchList(context)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.Factory.bottomSheetBackground)
            .padding(horizontal = dimen_24dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {

        Spacer(Modifier.height(dimen_16dp))

        CustomText(
            text = stringResource(R.string.watchlist),

            fontSize = dimen_24sp,

            textColor = AppColors.Factory.text_heading,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
        )

        Spacer(Modifier.height(dimen_24dp))

        // The LazyColumn lays out rows on demand inside a Column that wraps its content. Every row
        // reads list by index, so all of them see the same snapshot taken at the top of this
        // composition.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Items are identified only by position, with no key. State remembered inside a row,
            // such as its interaction source, stays with the index, not with the watchlist, when
            // the list is reordered.
            items(
                count = list.size
            ) {

                val interactionSource = remember {
                    MutableInteractionSource()
                }
                // The row's clickable covers the whole row. The edit icon has its own clickable,
                // which receives taps first, so tapping the icon calls edit and not switchList.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                switchList(list[it])
                            }

                        )
                    ,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // When nothing is stored, selectedWatch?.name is null, so a list
                    // whose name is also null compares equal and gets the tick. The same name test
                    // drives the tick, size, weight and font below, so all of them must change
                    // together.
                    Image(painter = if(list[it].name==selectedWatch?.name)tick else untick,
                        contentDescription = "",
                        modifier = Modifier
                            .size(dimen_24dp)
                            .align(Alignment.CenterVertically))

                    Spacer(Modifier.width(dimen_16dp))
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // A null name is displayed as an empty string. The size, weight and font
                        // switch to the larger semibold style when the name matches the stored
                        // selection, giving 18sp W600 instead of 16sp W400.
                        CustomText(
                            text = list[it].name?:"",
                            fontSize = if(list[it].name==selectedWatch?.name)dimen_18sp
                            else
                                dimen_16sp,
                            textColor = AppColors.Factory.text_heading,
                            fontWeight = if(list[it].name==selectedWatch?.name)FontWeight.W600
                            else
                                FontWeight.W400,
                            fontFamily = if(list[it].name==selectedWatch?.name)FontFamily(Font(R.font.inter_semibold))
                            else
                                FontFamily(Font(R.font.inter_regular))
                        )

                        // The count is the size of subscribe, or 0 when subscribe is null. For
                        // example, a list with three subscribe entries reads "3 Instruments".
                        CustomText(
                            text =  "${list[it].subscribe?.size ?: 0} Instruments",
                            fontSize = dimen_14sp,
                            fontWeight = FontWeight.W400,
                            modifier = Modifier.padding(top = dimen_10dp),
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textColor = AppColors.Factory.text_subheading,
                        )
                    }


                    Spacer(Modifier.width(dimen_24dp))

                    // The icon is fixed at 20dp. Its click passes the whole WatchlistData for this
                    // index to edit, so the caller gets the name and subscribe list without
                    // another lookup.
                    Image(painter =editIcon,
                        contentDescription = "",
                        modifier = Modifier
                            .size(dimen_20dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    edit(list[it])
                                }
                            )
                            .align(Alignment.CenterVertically)
                            )


                }
                // The spacer follows every row, the last one included, so the final row sits 24dp
                // plus the 16dp below the list above the create button.
                Spacer(Modifier.height(dimen_24dp))
            }
        }
        Spacer(Modifier.height(dimen_16dp))

        val interactionSource = remember {
            MutableInteractionSource()
        }

        // The limit is checked on click against the size of the list captured in this composition.
        // With 4 lists createNew is called; with 5 or more a short toast is shown and createNew is
        // not called. When data is null the size is 0, so the check passes.
        Row (
            modifier = Modifier.fillMaxWidth()
                .height(dimen_48dp)
                .background(
                    color = AppColors.Factory.button_primary_button,
                    shape = RoundedCornerShape(if(TradeUtils.Factory.appName=="Zulu") dimen_30dp else
                        dimen_12dp)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        if(list.size>=5){
                            Toast.makeText(context,"Maximum 5 watchlists allowed", Toast.LENGTH_SHORT)
                                .show()
                        }else {
                            createNew()
                        }
                    }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.trade_create_new),

                fontSize = dimen_16sp,
                textColor = AppColors.Factory.text_primary_button,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
        }



    }


}


@Composable
@Preview
fun PreviewBottomSheet() {

}
