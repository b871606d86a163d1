/*
 * Renders one top tab's label, using the brand text colour when selectedTabIndex holds this tab's
 * index and the subheading colour otherwise. When isManipulatedText is false, every tab gets just
 * the label. When it is true, index picks a layout: 0 adds a tinted down-arrow image after the
 * label, 1 shows the label alone, and 2 can add a small rounded box with the text "0". Reading
 * selectedTabIndex.value during composition makes each tab recompose when the selection changes.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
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
 * index is this tab's position; comparing it with selectedTabIndex.value decides whether the label
 * is drawn in the brand or the subheading colour.
 */
@Composable
internal fun TopTabItemContent(
    isManipulatedText: Boolean,
    index: Int,
    currentTab: Tabs,
    selectedTabIndex: State<Int>,
    isIcon: Boolean,
) {
    if (isManipulatedText) {
        // Only indices 0, 1 and 2 have branches, so with isManipulatedText true a tab at index 3
        // or higher matches nothing and renders empty.
        when (index) {
            0 -> {
                // painterResource is composable, so the arrow is loaded only when this branch is
                // composed.
                val painter: Painter = painterResource(id = R.mipmap.arrow_down)
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ZuluText(
                        text = currentTab.text.toSentenceCase(),
                        color = if (selectedTabIndex.value == index) AppColors.Factory.text_brand else AppColors.Factory.text_subheading,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )
                    // The arrow's tint follows the same selection rule as the label; comparing
                    // with 0 equals comparing with index because this branch runs only for index
                    // 0.
                    Image(
                        painter = painter,
                        contentDescription = currentTab.text,
                        modifier = Modifier.padding(start = 5.dp),
                        colorFilter = ColorFilter.tint(
                            if (selectedTabIndex.value == 0) AppColors.Factory.icons_brand
                            else AppColors.Factory.icons_default
                        )
                    )

                }
            }

            1 -> {
                ZuluText(
                    text = currentTab.text.toSentenceCase(),
                    color = if (selectedTabIndex.value == index) AppColors.Factory.text_brand else AppColors.Factory.text_subheading,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                )
            }

            2 -> {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ZuluText(
                        text = currentTab.text.toSentenceCase(),
                        color = if (selectedTabIndex.value == index) AppColors.Factory.text_brand else AppColors.Factory.text_subheading,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                    )

                    // The box appears only when isIcon is false; with isIcon true, tab 2 shows
                    // just its centred label.
                    if (!isIcon) {
                        Spacer(modifier = Modifier.width(5.dp))
                        // Fixed 50 by 15 dp box with 4 dp rounded corners, with its content
                        // centred on both axes.
                        Column(modifier = Modifier
                            .width(50.dp)
                            .height(15.dp)
                            .background(
                                AppColors.Factory.background,
                                RoundedCornerShape(4.dp)
                            ),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // This 2 dp spacer sits above the text and pushes the "0" slightly
                            // down inside the 15 dp box.
                            Spacer(Modifier.height(2.dp))
                            // The count keeps the subheading colour whatever the selection.
                            ZuluText(
                                text = "0",
                                color = AppColors.Factory.text_subheading,
                                fontSize = dimen_14sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    } else {
        // Same label styling as the other branches with no index check, so this path works for any
        // number of tabs.
        ZuluText(
            text = currentTab.text.toSentenceCase(),
            color = if (selectedTabIndex.value == index) AppColors.Factory.text_brand else AppColors.Factory.text_subheading,
            fontSize = dimen_14sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.inter_regular)),
        )
    }
}
