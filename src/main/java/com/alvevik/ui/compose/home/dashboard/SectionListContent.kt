/*
 * Renders a lazily built vertical list of text rows, one per string in type, and puts a tick image
 * on the row whose position equals selectedIndex.value. Each row's click handler comes from
 * SectionItemTap, which receives the shared selectedIndex and isShowBottomSheet states along with
 * onTap and the row index, so the caller owns both states. The tick test reads selectedIndex.value
 * during composition, so any change to that state recomposes the rows and moves the tick.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_20dp
import com.alvevik.ui.theme.dimen_24sp
import com.alvevik.ui.theme.dimen_56dp

/**
 * Selectable list of [type] entries; the row at [selectedIndex] shows a tick.
 */
@Composable
internal fun SectionListContent(
    type: List<String>,
    onTap: (Int, Int) -> Unit,
    selectedIndex: MutableState<Int>,
    isShowBottomSheet: MutableState<Boolean>,
) {
    LazyColumn {
        itemsIndexed(type) { index, item ->
            val tap = remember(index, onTap) {
                // Built once per row and rebuilt only when index or onTap changes, then used as
                // the row's onClick.
                SectionItemTap(
                    selectedIndex = selectedIndex,
                    index = index,
                    isShowBottomSheet = isShowBottomSheet,
                    onTap = onTap,
                )
            }
            // Setting indication to null means clicks show no ripple or other press feedback.
            Row(
                modifier = Modifier
                    .height(dimen_56dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = tap,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Modifier.weight(1f) gives the text all the width the tick does not use, which
                // pushes the tick to the row's end.
                CustomText(
                    text = item,
                    modifier = Modifier.weight(1f),
                    textColor = AppColors.text_heading_0d7,
                    fontSize = dimen_18sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    lineHeight = dimen_24sp,
                )
                // For example, when selectedIndex.value is 2 only the third row gets the tick, and
                // a value outside the list's range shows no tick.
                if (index == selectedIndex.value) {
                    Image(
                        painterResource(R.mipmap.tick),
                        "",
                        modifier = Modifier.size(dimen_20dp),
                    )
                }
            }
        }
    }
}
