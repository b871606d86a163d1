/*
 * Builds an order-entry screen in Jetpack Compose: a three-tab header, a summary row for one
 * instrument, and, on the first tab, an order form. The form is a scrolling column of order-type
 * chips, price and quantity inputs, and an advanced-options section that can be folded away. Below
 * it sits a fixed footer with the balance and the buy and sell buttons. All interactive state is
 * held in remembered mutableStateOf values inside OrderView. A tap only changes that local state
 * and triggers recomposition; nothing is passed in or returned. TradeInputField and ErrorMsg are
 * reusable row pieces that OrderView places under the form's labels.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_10sp
import com.brilaria.ui.theme.dimen_125dp
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_170dp
import com.brilaria.ui.theme.dimen_18sp
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_200dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_32dp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_48dp
import com.brilaria.ui.theme.dimen_4dp
import com.brilaria.ui.theme.dimen_50dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.Fonts
import androidx.compose.ui.unit.sp

/**
 * Entry point for the screen. It takes no parameters and emits OrderView as it is, so every piece
 * of state stays inside OrderView.
 */
@Composable
fun OrderScreen() {
    OrderView()
}

/**
 * Renders the whole screen from top to bottom: tab header, divider, instrument summary, then the
 * body chosen by the selected tab. The order form owns its state from its own branch of the when
 * below.
 */
@Composable
fun OrderView() {
    // Tab labels. The index of each label is the value stored in selectedTabIndex and matched in
    // the when further down, so index 0 ("Order") is the form. Reordering this list changes which
    // label opens the form.
    var tabs = listOf("Order", "Performance", "Overview")
    // Starts on the first tab. remember keeps the index across recompositions only, so it returns
    // to 0 whenever OrderView leaves the composition and comes back.
    var selectedTabIndex by remember { mutableStateOf(0) }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(color = AppColors.background)) {
        // Tab strip with a fixed 40dp height, so each tab column below shares that height between
        // its label and its underline.
        Row(modifier = Modifier
            .padding(start = dimen_16dp, top = dimen_16dp, end = dimen_16dp)
            .fillMaxWidth()
            .height(dimen_40dp)){
            // Each tab gets weight 1, so the three labels split the padded width equally whatever
            // their text length.
            tabs.forEachIndexed { index, text ->
                val interaction = remember { MutableInteractionSource() }
                // The whole tab column is the tap target. indication = null turns off the ripple,
                // so the only visible feedback is the colour, font and underline change.
                Column(
                    modifier = Modifier.weight(1F)
                        .clickable(interactionSource = interaction, indication = null) {
                            // Writing the state recomposes every tab, because each one compares
                            // its own index with selectedTabIndex to pick its colour, font and
                            // underline.
                            selectedTabIndex = index
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The label takes the column height left over after the 1dp underline. The
                    // selected tab switches to the brand colour and the semibold italic font file.
                    // The weight stays W400 for both states, so the visible difference comes from
                    // the font resource.
                    CustomText(text,
                        modifier = Modifier
                            .weight(1f)
                            .height(30.dp),
                        textColor = if (selectedTabIndex == index) AppColors.text_brand else AppColors.text_unselected,
                        fontWeight = FontWeight.W400,
                        fontFamily = if (selectedTabIndex == index) FontFamily(Font(R.font.inter_semi_bold_italic)) else FontFamily(Font(R.font.inter_medium)),
                        fontSize = dimen_16sp,
                        textAlign = TextAlign.Center)

                    // The underline spans 80% of the tab width. It is drawn transparent on
                    // unselected tabs rather than left out, so every tab keeps the same height and
                    // the labels do not move when the selection changes.
                    Box(
                        Modifier
                            .fillMaxWidth(0.8f)
                            .height(dimen_1dp)
                            .background(
                                if (selectedTabIndex == index) {
                                    AppColors.text_brand
                                } else {
                                    Color.Transparent
                                }
                            )
                    )
                }
            }
        }
        // One-pixel-high full-width divider between the tab strip and the content. It is a Spacer
        // with a background, not a separate divider component.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(dimen_1dp)
            .background(color = AppColors.border_default))
        // Summary row for the instrument. Every value shown here is a string literal, so it does
        // not change with any state on this screen.
        Row(modifier = Modifier
            .padding(dimen_24dp)
            .fillMaxWidth()
            .wrapContentHeight()) {
            // Left column: the symbol in the heading style above the name in a smaller subheading
            // style, 4dp apart.
            Column {
                CustomText("AAPL",
                    modifier = Modifier,
                    textColor = AppColors.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Center)
                CustomText("Apple",
                    modifier = Modifier.padding(top = dimen_4dp),
                    textColor = AppColors.text_subheading,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.Center)
            }
            // The weighted Spacer takes all free width, which pushes the price column against the
            // right-hand padding.
            Spacer(modifier = Modifier.weight(1f))
            // Right-aligned column: the price in the heading style, with a gain icon and a
            // percentage in the profit colour beneath it.
            Column(horizontalAlignment = Alignment.End) {
                CustomText("1.17571",
                    modifier = Modifier,
                    textColor = AppColors.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Center)
                Row(verticalAlignment = Alignment.CenterVertically) {

                    // The gain icon is 24dp square and vertically centred with the percentage text
                    // next to it.
                    Image(painterResource(id = R.mipmap.gain_icon), "arrow", modifier = Modifier.size(dimen_24dp))
                    CustomText("0.09%",
                        modifier = Modifier,
                        textColor = AppColors.text_profit,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        textAlign = TextAlign.Center)
                }
            }
        }
        // Picks the body by tab index. The state declared inside a branch is remembered only while
        // that branch is in the composition. Leaving the first tab and coming back therefore
        // resets the order type, the toggle, the checkboxes and the trail flag to their starting
        // values.
        when(selectedTabIndex) {
            0 -> {
                // Order-type chip labels. As with the tabs, the chip's position in this list is
                // what selectedOrderTab stores.
                val tabTypes = listOf("Market", "Limit", "Stop")
                // Index of the highlighted order-type chip. It starts at 0 ("Market") and is read
                // only to pick each chip's border and text colour.
                var selectedOrderTab by remember { mutableStateOf(0) }
                // Starts as true, so the stop-loss and take-profit rows are visible the first time
                // the form appears.
                var advancedOptionState by remember { mutableStateOf(true) }
                // Both toggle painters are loaded up front, so the toggle image below only has to
                // choose between them on each recomposition.
                val toggleEnable = painterResource(id = R.mipmap.toggle_enable)
                val toggleDisable = painterResource(id = R.mipmap.toggle_disable)
                // Declared outside the `if (advancedOptionState)` block. The checkbox states
                // therefore survive the section being folded and unfolded, and reappear as they
                // were.
                var stopLossState by remember { mutableStateOf(false) }
                var takeProfitState by remember { mutableStateOf(false) }
                // Checkbox painters are shared by the stop-loss and take-profit rows; each row
                // picks one from its own boolean.
                val selectedCheckbox = painterResource(id = R.mipmap.filled_checkbox)
                val unSelectedCheckbox = painterResource(id = R.mipmap.empty_checkbox)
                // Held as a State object and read through .value, not through a delegate. It flips
                // the trail chip's text colour.
                val isTSL = remember { mutableStateOf(false) }
                // Outer column split in two: a weighted scrolling form on top and a fixed-height
                // footer below it.
                Column(modifier = Modifier.fillMaxSize()) {
                    // weight(1f) comes before verticalScroll so the scroll container gets a
                    // bounded height, namely whatever remains above the 125dp footer. Padding
                    // comes after the scroll, so the 24dp side padding moves with the content.
                    Column(modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = dimen_24dp)) {
                        // Order-type row: the label, a fixed 24dp gap, then the chip group filling
                        // the rest of the width.
                        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            CustomText(stringResource(R.string.trade_order_type),
                                modifier = Modifier,
                                textColor = AppColors.text_heading,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textAlign = TextAlign.Center)
                            Spacer(Modifier.width(dimen_24dp))
                            // Each chip below has weight 1, so the three chips split the width
                            // left after the label and the gap.
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                                tabTypes.forEachIndexed { index, title ->
                                    val interactionSource = remember { MutableInteractionSource() }
                                    // The start padding is applied before clickable and border.
                                    // The 8dp gap between chips is therefore neither tappable nor
                                    // outlined.
                                    Column(modifier = Modifier
                                        .padding(start = dimen_8dp)
                                        .weight(1f)
                                        .height(dimen_32dp)
                                        .clickable(
                                            indication = null,
                                            interactionSource = interactionSource
                                        ) {
                                            // Writing the index recolours every chip, because each
                                            // chip compares its own index with selectedOrderTab.
                                            selectedOrderTab = index
                                        }
                                        .border(
                                            dimen_1dp,
                                            if (selectedOrderTab == index) AppColors.button_primary_button else AppColors.border_default,
                                            RoundedCornerShape(dimen_200dp)
                                        ),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally) {
                                        CustomText(title,
                                            modifier = Modifier,
                                            textColor = if (selectedOrderTab == index) AppColors.button_primary_button else AppColors.text_heading,
                                            fontSize = dimen_12sp,
                                            fontWeight = FontWeight.W500,
                                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                                            textAlign = TextAlign.Center)
                                    }
                                }
                            }
                        }
                        // Divider between the order-type row and the inputs. The 24dp top padding
                        // is applied before the 1dp height, so it adds space above the line
                        // without making the line thicker.
                        Spacer(modifier = Modifier
                            .padding(top = dimen_24dp)
                            .fillMaxWidth()
                            .height(dimen_1dp)
                            .background(color = AppColors.border_default))
                        // Price row: the label on the left, then a weighted Spacer that pushes a
                        // 200dp-wide input box to the right edge.
                        Row(modifier = Modifier
                            .padding(top = dimen_24dp)
                            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            CustomText(stringResource(R.string.trade_price),
                                modifier = Modifier,
                                textColor = AppColors.text_heading,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textAlign = TextAlign.Center)
                            Spacer(modifier = Modifier.weight(1f))
                            // The literal is only the text the field shows; TradeInputField places
                            // the cursor after its last character.
                            TradeInputField(Modifier.width(dimen_200dp), "1.223")
                        }
                        ErrorMsg()
                        // Quantity row, laid out like the price row, with its own input box set to
                        // "1".
                        Row(modifier = Modifier
                            .padding(top = dimen_24dp)
                            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            CustomText(stringResource(R.string.trade_quantity),
                                modifier = Modifier,
                                textColor = AppColors.text_heading,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textAlign = TextAlign.Center)
                            Spacer(modifier = Modifier.weight(1f))
                            TradeInputField(Modifier.width(dimen_200dp), "1")
                        }
                        ErrorMsg()
                        Row(modifier = Modifier
                            .padding(top = dimen_12dp)
                            .fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                            CustomText(stringResource(R.string.trade_required), modifier = Modifier, textColor = AppColors.icons_faded, fontSize = dimen_14sp,
                                fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium)),textAlign = TextAlign.Center)
                            CustomText("", modifier = Modifier, textColor = AppColors.text_profit, fontSize = dimen_14sp,
                                fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium)),textAlign = TextAlign.Center)

                        }
                        // Row for the advanced-options header at a fixed 48dp height, so the
                        // toggle image is vertically centred whichever painter is showing.
                        Row(modifier = Modifier
                            .padding(top = dimen_24dp)
                            .fillMaxWidth()
                            .height(dimen_48dp), verticalAlignment = Alignment.CenterVertically) {
                            CustomText(stringResource(R.string.trade_advanced_options), modifier = Modifier, textColor = AppColors.text_heading, fontSize = dimen_16sp,
                                fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium)),textAlign = TextAlign.Center)
                            Spacer(modifier = Modifier.weight(1f))

                            // Interaction source for the toggle. It is remembered here because the
                            // Image is recreated on every recomposition.
                            val toggleInteractionSource = remember { MutableInteractionSource() }
                            // The painter is chosen from advancedOptionState. The image is
                            // stretched to 40dp by 24dp, whatever the intrinsic size of the
                            // drawable.
                            Image(if(advancedOptionState) toggleEnable else toggleDisable,"toggle",modifier = Modifier
                                .width(dimen_40dp)
                                .height(dimen_24dp)
                                .clickable(indication = null, interactionSource = toggleInteractionSource) {
                                    // Flipping the flag adds or removes the whole advanced block
                                    // below on the next recomposition.
                                    advancedOptionState = !advancedOptionState
                                })
                        }
                        // The stop-loss and take-profit rows exist in the composition only while
                        // the toggle is on. Their state lives above this block, so it is not lost
                        // when they are removed.
                        if (advancedOptionState) {
                            // Stop-loss row, 50dp high: checkbox, label, trail chip, a flexible
                            // gap, then a 170dp input box with a swap icon.
                            Row(modifier = Modifier
                                .padding(top = dimen_24dp)
                                .fillMaxWidth()
                                .height(dimen_50dp), verticalAlignment = Alignment.CenterVertically) {
                                val interactionSource = remember { MutableInteractionSource() }
                                // The checkbox is an image, not a Checkbox component. The filled
                                // or empty drawable is picked from stopLossState, and a tap flips
                                // that same flag.
                                Image(if(stopLossState) selectedCheckbox else unSelectedCheckbox,"checkbox",modifier = Modifier
                                    .width(dimen_40dp)
                                    .height(dimen_24dp)
                                    .clickable(indication = null, interactionSource = interactionSource) {
                                        stopLossState = !stopLossState
                                    })
                                CustomText(stringResource(R.string.trade_stop_loss),
                                    modifier = Modifier,
                                    textColor = AppColors.text_heading,
                                    fontSize = dimen_14sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                                    textAlign = TextAlign.Center)
                                // Trail chip. It sits on a rounded background with a 10dp start
                                // gap; its background and shape come out the same whether isTSL is
                                // on or off.
                                Column(
                                    modifier = (if (isTSL.value) {
                                        Modifier
                                            .padding(start = dimen_10dp)
                                            .wrapContentSize()
                                            .background(AppColors.tab_dropdowns, RoundedCornerShape(dimen_4dp))
                                    } else {
                                        Modifier
                                            .padding(start = dimen_10dp)
                                            .wrapContentSize()
                                            .background(AppColors.tab_dropdowns, RoundedCornerShape(dimen_4dp))
                                    }).clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                                        // Flips the shared isTSL state. The only visible effect is
                                        // the chip's text colour, which switches between the
                                        // profit and heading colours.
                                        isTSL.value = !isTSL.value
                                    },
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    CustomText(stringResource(R.string.trade_trail),
                                        modifier = Modifier.padding(horizontal = dimen_8dp, vertical = dimen_4dp),
                                        textColor = if(isTSL.value) AppColors.text_profit else AppColors.text_heading,
                                        fontSize = dimen_10sp,
                                        fontWeight = FontWeight.W400,
                                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                                        textAlign = TextAlign.Center)
                                }
                                // The weighted Spacer absorbs the free width, so the 170dp input
                                // box is always flush with the row's right edge.
                                Spacer(modifier = Modifier.weight(1f))
                                // Bordered box holding the text field, a thin vertical divider and
                                // the swap icon. It has a fixed 170dp width, and its height
                                // follows the tallest child.
                                Row(
                                    modifier = Modifier
                                        .width(dimen_170dp)
                                        .wrapContentHeight()
                                        .border(dimen_1dp, AppColors.border_default, RoundedCornerShape(dimen_8dp)),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The value is built fresh on every recomposition with a
                                    // collapsed selection at offset 4. For "12345" that puts the
                                    // cursor between the "4" and the "5". All container and
                                    // indicator colours are transparent, so the surrounding Row's
                                    // border is the only frame drawn.
                                    TextField(
                                        value = TextFieldValue("12345",TextRange(4)),
                                        onValueChange = {},
                                        modifier = Modifier
                                            .weight(1f)
                                            .wrapContentHeight(),
                                        textStyle = LocalTextStyle.current.copy(
                                            color = AppColors.text_faded,
                                            textAlign = TextAlign.Center,
                                            fontSize = dimen_18sp,
                                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                                            fontWeight = FontWeight.W500
                                        ),
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = KeyboardType.Number,
                                            imeAction = ImeAction.Done
                                        ),
                                        colors = TextFieldDefaults.colors(
                                            cursorColor = AppColors.theme,
                                            disabledIndicatorColor = Color.Transparent,
                                            unfocusedLabelColor = Color.Transparent,
                                            focusedContainerColor = Color.Transparent,
                                            unfocusedContainerColor = Color.Transparent,
                                            disabledContainerColor = Color.Transparent,
                                            focusedIndicatorColor = Color.Transparent,
                                            unfocusedIndicatorColor = Color.Transparent,
                                            errorIndicatorColor = Color.Transparent
                                        )
                                    )
                                    // Vertical rule. fillMaxHeight takes the Row's height, and 2dp
                                    // of padding is trimmed from the top and bottom so the line
                                    // does not touch the outer border.
                                    Spacer(modifier = Modifier
                                        .padding(vertical = dimen_2dp)
                                        .fillMaxHeight()
                                        .width(dimen_1dp)
                                        .background(color = AppColors.border_default))
                                    // Sized by weight 0.5 against the text field's weight 1. The
                                    // 170dp box minus the 1dp rule leaves 169dp, split about
                                    // 112.7dp for the field and 56.3dp for the icon.
                                    Image(
                                        painter = painterResource(id = R.mipmap.swap),
                                        contentDescription = "checkbox",
                                        modifier = Modifier
                                            .weight(0.5f)
                                            .height(dimen_24dp)
                                            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                                                // A tap on the swap icon flips stopLossState, the
                                                // same flag the row's leading checkbox image reads.
                                                stopLossState = !stopLossState
                                            },
                                        colorFilter = ColorFilter.tint(color = AppColors.icons_faded), // Apply the color tint
                                    )
                                }
                            }
                            // Take-profit row, mirroring the stop-loss row without the trail chip.
                            // The extra 8dp bottom padding keeps space between the last row and
                            // the end of the scroll content.
                            Row(modifier = Modifier
                                .padding(top = dimen_24dp, bottom = dimen_8dp)
                                .fillMaxWidth()
                                .height(dimen_50dp), verticalAlignment = Alignment.CenterVertically) {
                                val interactionSource = remember { MutableInteractionSource() }
                                // Checkbox image driven by takeProfitState, toggled by tapping it
                                // just as in the stop-loss row.
                                Image(if(takeProfitState) selectedCheckbox else unSelectedCheckbox,"checkbox",modifier = Modifier
                                    .width(dimen_40dp)
                                    .height(dimen_24dp)
                                    .clickable(indication = null, interactionSource = interactionSource) {
                                        takeProfitState = !takeProfitState
                                    })
                                CustomText(stringResource(R.string.trade_take_profit),
                                    modifier = Modifier,
                                    textColor = AppColors.text_heading,
                                    fontSize = dimen_14sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                                    textAlign = TextAlign.Center)
                                Spacer(modifier = Modifier.weight(1f))
                                // Same 170dp bordered box as the stop-loss input: field, vertical
                                // rule and swap icon.
                                Row(
                                    modifier = Modifier
                                        .width(dimen_170dp)
                                        .wrapContentHeight()
                                        .border(dimen_1dp, AppColors.border_default, RoundedCornerShape(dimen_8dp)),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Same fixed value and cursor offset as the stop-loss field.
                                    // It takes its font from Fonts.medium and sets no explicit
                                    // weight, unlike the stop-loss field, which builds the font
                                    // family inline with weight W500.
                                    TextField(
                                        value = TextFieldValue("12345",TextRange(4)),
                                        onValueChange = {},
                                        modifier = Modifier
                                            .weight(1f)
                                            .wrapContentHeight(),
                                        textStyle = LocalTextStyle.current.copy(
                                            color = AppColors.text_faded,
                                            textAlign = TextAlign.Center,
                                            fontSize = dimen_18sp,
                                            fontFamily = Fonts.medium
                                        ),
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = KeyboardType.Number,
                                            imeAction = ImeAction.Done
                                        ),
                                        colors = TextFieldDefaults.colors(
                                            cursorColor = AppColors.theme,
                                            disabledIndicatorColor = Color.Transparent,
                                            unfocusedLabelColor = Color.Transparent,
                                            focusedContainerColor = Color.Transparent,
                                            unfocusedContainerColor = Color.Transparent,
                                            disabledContainerColor = Color.Transparent,
                                            focusedIndicatorColor = Color.Transparent,
                                            unfocusedIndicatorColor = Color.Transparent,
                                            errorIndicatorColor = Color.Transparent
                                        )
                                    )
                                    Spacer(modifier = Modifier
                                        .padding(vertical = dimen_2dp)
                                        .fillMaxHeight()
                                        .width(dimen_1dp)
                                        .background(color = AppColors.border_default))
                                    // Weighted 0.5 against the field's 1, giving the same roughly
                                    // one-third share of the box as the stop-loss swap icon.
                                    Image(
                                        painter = painterResource(id = R.mipmap.swap),
                                        contentDescription = "checkbox",
                                        modifier = Modifier
                                            .weight(0.5f)
                                            .height(dimen_24dp)
                                            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                                                // Flips takeProfitState, which the take-profit
                                                // checkbox image reads.
                                                takeProfitState = !takeProfitState
                                            },
                                        colorFilter = ColorFilter.tint(color = AppColors.icons_faded)
                                    )
                                }
                            }
                        }
                    }
                    // Footer with a fixed 125dp height, sitting outside the scrolling column so it
                    // stays pinned under the form however long the form grows.
                    Column(
                        modifier = Modifier
                            .height(dimen_125dp)
                            .fillMaxWidth()
                    ) {
                        // Top border of the footer, drawn as a 1dp Spacer with the default border
                        // colour.
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(dimen_1dp)
                            .background(color = AppColors.border_default))
                        // Balance row: the label on the left, and a literal amount pushed to the
                        // right by the weighted Spacer.
                        Row(modifier = Modifier
                            .padding(horizontal = dimen_16dp, vertical = dimen_8dp)
                            .fillMaxWidth()) {
                            CustomText(stringResource(R.string.trade_available_balance),
                                modifier = Modifier,
                                textColor = AppColors.text_faded,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textAlign = TextAlign.Center)
                            Spacer(modifier = Modifier.weight(1f))
                            CustomText("$1000.0",
                                modifier = Modifier,
                                textColor = AppColors.text_heading,
                                fontSize = dimen_18sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                                textAlign = TextAlign.Center)

                        }

                        // weight(1f) gives the button row whatever footer height is left after the
                        // divider and the balance row. The 16dp vertical padding is then taken out
                        // of that share.
                        Row(modifier = Modifier
                            .padding(horizontal = dimen_16dp, vertical = dimen_16dp)
                            .fillMaxWidth()
                            .weight(1f)) {
                            // Buy button area. Weight 1 and fillMaxHeight make it half the row
                            // (less the gap) and the full padded height, with the text centred on
                            // both axes.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .background(AppColors.button_profile_market, RoundedCornerShape(dimen_12dp)),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally) {
                                CustomText("Buy: 1.17571",
                                    modifier = Modifier,
                                    textColor = AppColors.whites_default,
                                    fontSize = dimen_14sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                                    textAlign = TextAlign.Center)

                            }

                            // A 16dp gap between the two buttons. Each button's weighted share is
                            // calculated after this fixed width is taken out.
                            Spacer(modifier = Modifier.width(dimen_16dp))
                            // Sell button area, the same size as the buy area but using the loss
                            // background colour.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .background(AppColors.button_loss_market, RoundedCornerShape(dimen_12dp)),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally) {
                                CustomText("Sell: 1.17574",
                                    modifier = Modifier,
                                    textColor = AppColors.whites_default,
                                    fontSize = dimen_14sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                                    textAlign = TextAlign.Center)

                            }
                        }
                    }
                }
            }
            1 -> {

            }
            2 -> {

            }
        }
    }

}



/**
 * Draws a compact stepper-style input: a minus icon, a centred text field and a plus icon in one
 * bordered, rounded box. The caller's modifier comes first in the chain, so a width such as the
 * 200dp passed by OrderView sizes the whole box. The given value is shown with the cursor at its
 * end; for "1.223" the collapsed selection sits at offset 5.
 */
@Composable
fun TradeInputField(
    modifier: Modifier,
    value: String
) {
    // Both icon painters are resolved on every call and tinted below, so the colours of the
    // drawables themselves do not show through.
    val plusIcon = painterResource(id = R.mipmap.plus)
    val minIcon = painterResource(id = R.mipmap.minus)
    // Modifier order matters here. The background and the border share the same 8dp rounded shape,
    // so the fill does not spill past the corners. The 8dp horizontal padding comes last, which
    // keeps the icons inset from the border instead of touching it.
    val updatedModifier = modifier
        .background(AppColors.background, RoundedCornerShape(8.dp))
        .border(
            width = 1.dp,
            color = AppColors.border_default,
            shape = RoundedCornerShape(8.dp)
        )
        .padding(horizontal = dimen_8dp)

    Row(
        modifier = updatedModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The minus icon is a 24dp square with a click target. The icons_default tint recolours
        // the whole image.
        Image(
            painter = minIcon,
            contentDescription = "minus",
            modifier = Modifier
                .clickable { }
                .size(dimen_24dp),
            colorFilter = ColorFilter.tint(AppColors.icons_default)
        )
        // The weight makes the field take all the width between the two 24dp icons. Its fixed 50dp
        // height sets the height of the whole Row, because the icons are shorter.
        TextField(
            value = TextFieldValue(value, selection = TextRange(value.length)),
            onValueChange = { },
            modifier = Modifier
                .weight(1f)
                .height(50.dp),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                cursorColor = AppColors.theme,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent
            ),
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = 16.sp,
                fontFamily = Fonts.medium,
                textAlign = TextAlign.Center
            )
        )
        // The plus icon mirrors the minus icon in size, tint and click target, on the other side
        // of the field.
        Image(
            painter = plusIcon,
            contentDescription = "plus",
            modifier = Modifier
                .clickable { }
                .size(dimen_24dp),
            colorFilter = ColorFilter.tint(AppColors.icons_default)
        )
    }
}

/**
 * Draws a single-line notice: a 16dp error icon and a message on a rounded, highlighted strip 32dp
 * high. Callers that omit error get the built-in default text. The strip always takes the full
 * width, with 8dp of space above it.
 */
@Composable
fun ErrorMsg(
    error: String = "This is an ERROR message"
) {
    Row(
        modifier = Modifier
            .padding(top = dimen_8dp)
            .fillMaxWidth()
            .height(dimen_32dp)
            .background(
                color = AppColors.highlight_logout,
                shape = RoundedCornerShape(dimen_8dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is inset 16dp from the strip's start edge. The message's own 8dp start padding
        // then separates it from the icon.
        Image(
            painter = painterResource(id = R.mipmap.error),
            contentDescription = "error",
            modifier = Modifier
                .padding(start = dimen_16dp)
                .size(dimen_16dp)
        )
        // The message uses the border_error colour on the highlight background. It is a single
        // CustomText with no maximum line setting, so long text has only the 32dp strip height to
        // fit in.
        CustomText(
            text = error,
            modifier = Modifier
                .padding(start = dimen_8dp),
            textColor = AppColors.border_error,
            fontSize = dimen_12sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center
        )
    }
}
