/*
 * Draws a market alerts screen with Jetpack Compose. It shows a heading with the symbol held in
 * TradeSingleton, a two-tab strip, a divider, a scrolling list of alert rows and an optional
 * create-alert button at the bottom. MarketAlertsScreen and the preview both only call
 * MarketAlertsView, so all layout and state live there. The one piece of local state is
 * selectedTabIndex: tapping a tab writes it, and each tab reads it to choose its color, font and
 * underline. The list rows use fixed literal text and never read the selected tab, while
 * TradeSingleton.instance is read directly during composition.
 */
package com.brilaria.views.authorise.market.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_24sp
import com.brilaria.ui.theme.dimen_28sp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_100dp
import com.brilaria.ui.theme.dimen_200dp

/**
 * Entry point for the screen; it adds nothing of its own and renders MarketAlertsView.
 */
@Composable
fun MarketAlertsScreen() {
    MarketAlertsView()
}


/**
 * Builds the whole screen top to bottom and owns the tab selection, so it also serves as the
 * preview body.
 */
@Composable
fun MarketAlertsView() {

    // The list order fixes what each index means: 0 is Active and 1 is Triggered, and
    // selectedTabIndex is compared against these positions.
    val tabs = listOf("Active", "Triggered")
    // Starts at 0, so Active is selected on first display. It is held with remember rather than
    // rememberSaveable, so it resets after a configuration change.
    var selectedTabIndex by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Factory.background)
    ) {
        // The heading text is taken straight from TradeSingleton.instance.selectedSymbol each time
        // this composable runs.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            CustomText(
                text = TradeSingleton.instance.selectedSymbol,
                modifier = Modifier
                    .padding(
                        start = com.brilaria.ui.theme.dimen_24dp,
                        top = com.brilaria.ui.theme.dimen_8dp
                    ),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_28sp,
                fontWeight = FontWeight.W600,
                font = FontFamily(Font(R.font.inter_semibold)),
                textAlign = TextAlign.Center
            )
        }


        // The strip is fixed at 200dp, and each tab takes weight(1f), so the two labels split it
        // evenly into 100dp each.
        Row(
            modifier = Modifier
                .padding(start = dimen_24dp, top = dimen_16dp)
                .width(dimen_200dp)
                .height(dimen_40dp)
        ) {
            // Each tab is a clickable column holding its label and an underline, and a tap stores
            // that tab's index in selectedTabIndex.
            tabs.forEachIndexed { index, tab ->
                val interactionSource = remember { MutableInteractionSource() }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { selectedTabIndex = index }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The same selectedTabIndex == index test drives three cues together: brand
                    // color, semi-bold italic font and the underline below. A change to one cue
                    // should be mirrored in the others.
                    CustomText(
                        text = tab,
                        modifier = Modifier
                            .weight(1f)
                            .height(30.dp),
                        color = if(selectedTabIndex == index){
                            AppColors.Factory.text_brand
                        }else{
                            AppColors.Factory.text_unselected
                        },
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W400,
                        font = if(selectedTabIndex == index){
                            FontFamily(Font(R.font.inter_semi_bold_italic))
                        }else{
                            FontFamily(Font(R.font.inter_medium))
                        },
                        textAlign = TextAlign.Center
                    )


                    // The underline spans 80% of the tab width and is 1dp tall. Unselected tabs
                    // keep the Box but paint it transparent, so the labels do not shift when the
                    // selection moves.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .height(dimen_1dp)
                            .background(
                                if (selectedTabIndex == index) AppColors.Factory.text_brand else Color.Transparent
                            )
                    )
                }
            }
        }

        // A full-width 1dp rule separates the tab strip from the list.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_1dp)
                .background(AppColors.Factory.border_default)
        )

        // weight(1f) gives the list all height left after the heading, tabs, divider and optional
        // button, which keeps the button pinned at the bottom while the list scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {

            // spacedBy adds 24dp between consecutive rows but not before the first or after the
            // last.
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(dimen_24dp)
            ){

                // This single item plus the ten from items(10) make eleven identical rows in
                // total.
                item {
                    Column(
                        Modifier
                            .padding()
                    ) {
                        Column(
                            Modifier.width(dimen_200dp)
                        ) {

                            // Each row shows a value above a percentage, both as literal strings
                            // in a 200dp-wide column.
                            CustomText(
                                text = "126.9902193",
                                modifier = Modifier,
                                color = AppColors.Factory.text_heading,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W400,
                                font = FontFamily(Font(R.font.inter_medium)),
                                textAlign = TextAlign.Start
                            )


                            CustomText(
                                text = "5.4%",
                                modifier = Modifier,
                                color = AppColors.Factory.text_secondary,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W400,
                                font = FontFamily(Font(R.font.inter_medium)),
                                textAlign = TextAlign.Start
                            )

                        }
                    }
                }


                // The item index is ignored, so every one of the ten rows renders the same text.
                items(10) {
                    Column(
                        Modifier
                            .padding()
                    ) {
                        Column(
                            Modifier.width(dimen_200dp)
                        ) {

                            CustomText(
                                text = "126.9902193",
                                modifier = Modifier,
                                color = AppColors.Factory.text_heading,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W400,
                                font = FontFamily(Font(R.font.inter_medium)),
                                textAlign = TextAlign.Start
                            )


                            CustomText(
                                text = "5.4%",
                                modifier = Modifier,
                                color = AppColors.Factory.text_secondary,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W400,
                                font = FontFamily(Font(R.font.inter_medium)),
                                textAlign = TextAlign.Start
                            )

                        }
                    }
                }

            }
        }


        // The button is left out only when comingFrom equals "Drawer" exactly; the comparison is
        // case-sensitive, so any other value, including a different casing, shows it.
        if(
            TradeSingleton.instance.comingFrom != "Drawer"
        ) {
            // The 100dp box with centered arrangement places the 56dp button with 22dp of space
            // above and below it.
            Column(
                Modifier
                    .fillMaxWidth()
                    .height(dimen_100dp)
                    .padding(horizontal = dimen_24dp),
                verticalArrangement = Arrangement.Center
            ) {
                // Button styling: primary-button background clipped to 12dp rounded corners, with
                // the label centered both ways.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimen_56dp)
                        .background(
                            AppColors.Factory.button_primary_button,
                            shape = RoundedCornerShape(dimen_12dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Unlike the tab labels, this text comes from a string resource, so it follows
                    // the device locale.
                    CustomText(
                        text = stringResource(R.string.trade_create_new_alert),
                        modifier = Modifier,
                        color = AppColors.Factory.text_primary_button,
                        fontSize = dimen_24sp,
                        fontWeight = FontWeight.W500,
                        font = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}


/**
 * Renders the same view in the IDE preview; it still reads TradeSingleton.instance for the heading
 * and the button condition.
 */
@Preview(showBackground = true)
@Composable
fun PreviewMarketAlerts(){
    MarketAlertsView()
}
