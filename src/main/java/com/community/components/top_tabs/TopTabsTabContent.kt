/*
 * Renders the label of one top tab in a Compose tab row. tabContent wraps the selected index in
 * rememberUpdatedState, then builds a TopTabsTabContent and invokes it straight away. The class
 * picks a layout from isManipulatedText and the tab's position. It colours the label with
 * text_brand when selectedTabIndex equals this tab's index and with text_subheading otherwise.
 * Every label shares the same 14sp size, W500 weight and inter_regular font.
 */
package com.community.components.top_tabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_14sp

/**
 * selectedTabIndex is held as a State, so Compose tracks each read of its value inside invoke and
 * redraws the label when the selection changes.
 */
internal class TopTabsTabContent(
    private val isManipulatedText: Boolean,
    private val index: Int,
    private val currentTab: Tabs,
    private val selectedTabIndex: State<Int>,
    private val isIcon: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (isManipulatedText) {
            // Only positions 0, 1 and 2 have branches. With isManipulatedText true, any other
            // index draws nothing for that tab.
            when (index) {
                0 -> {
                    // The arrow painter is loaded from the mipmap resources and then placed to the
                    // right of the label.
                    val painter = painterResource(R.mipmap.arrow_down)
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ZuluText(
                            text = currentTab.text,
                            color = if (selectedTabIndex.value == index) AppColors.text_brand else AppColors.text_subheading,
                            fontSize = dimen_14sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_regular))
                        )

                        // The tint is checked against the literal 0 rather than index. Inside this
                        // branch index is 0, so the arrow and the label change colour together: a
                        // selected index of 0 gives icons_brand, and 2 gives icons_default.
                        Image(
                            painter = painter,
                            contentDescription = currentTab.text,
                            modifier = Modifier.padding(start = 5.dp),
                            colorFilter = if (selectedTabIndex.value == 0) ColorFilter.tint(AppColors.icons_brand) else ColorFilter.tint(
                                AppColors.icons_default
                            )
                        )
                    }
                }

                // The middle tab shows only its label, just like the path taken when
                // isManipulatedText is false.
                1 -> {
                    ZuluText(
                        text = currentTab.text,
                        color = if (selectedTabIndex.value == index) AppColors.text_brand else AppColors.text_subheading,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )
                }

                2 -> {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        ZuluText(
                            text = currentTab.text,
                            color = if (selectedTabIndex.value == index) AppColors.text_brand else AppColors.text_subheading,
                            fontSize = dimen_14sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_regular))
                        )
                        // The badge is drawn only when isIcon is false. With isIcon true, the
                        // third tab shows just its label, still centred by the Row.
                        if (!isIcon) {
                            Spacer(modifier = Modifier.width(5.dp))
                            // Badge with a fixed "0" count
                            Column(
                                modifier = Modifier
                                    .width(50.dp)
                                    .height(15.dp)
                                    .background(
                                        AppColors.icons_brand,
                                        RoundedCornerShape(4.dp)
                                    ),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The badge text does not react to the selection. It always uses
                                // the subheading colour on an icons_brand background, at the same
                                // 14sp size as the label, inside a box 50dp wide and 15dp tall.
                                ZuluText(
                                    text = "0",
                                    color = AppColors.text_subheading,
                                    textAlign = TextAlign.Center,
                                    fontSize = dimen_14sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_regular))
                                )
                            }
                        }
                    }
                }

            }


        } else {
            // Without isManipulatedText, every index gets this plain label, and the selection
            // changes only its colour.
            ZuluText(
                text = currentTab.text,
                color = if (selectedTabIndex.value == index) AppColors.text_brand else AppColors.text_subheading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
        }
    }
}

/**
 * rememberUpdatedState keeps one State across recompositions and sets its value to the latest
 * selectedTabIndex. A new TopTabsTabContent is built on each call, but the State it reads stays
 * the same object.
 */
@Composable
internal fun tabContent(isManipulatedText: Boolean, index: Int, currentTab: Tabs, selectedTabIndex: Int, isIcon: Boolean) =
    TopTabsTabContent(isManipulatedText, index, currentTab, rememberUpdatedState(selectedTabIndex), isIcon)()
