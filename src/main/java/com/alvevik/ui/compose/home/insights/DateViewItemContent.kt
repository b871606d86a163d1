/*
 * Draws one row of a lazy list of date options: an optional selection image and a text label
 * inside a clickable row 50dp high. The shared selectedIndex state decides which row shows the
 * filled image. Each click goes to a DateTapHandler built from the row's index, dateList, that
 * same state and both callbacks. The label comes from items, but whether the image is shown
 * depends on dateList, so the two lists are expected to line up by position.
 */
package com.alvevik.ui.compose.home.insights

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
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
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_15dp
import com.alvevik.ui.theme.dimen_50dp

class DateViewItemContent(
    val items: List<String>,
    val dateList: List<String>,
    val selectedIndex: MutableIntState,
    val onTap: (Int, Int, String) -> Unit,
    val onCustomTap: () -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is past the end of items, so the caller must pass positions that are
        // valid for this list.
        val item = items[index]
        // Remembered so the same source survives recompositions; with indication set to null, a
        // tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Row(modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = DateTapHandler(
                index,
                dateList,
                selectedIndex,
                onTap,
                onCustomTap
            )
        ).height(dimen_50dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The last entry has no selection indicator
            if(index != dateList.lastIndex){
                // Reading intValue here makes the row recompose whenever the selection changes,
                // which swaps the filled and empty images.
                Image(painter = painterResource(if (selectedIndex.intValue == index) R.mipmap.filled else R.mipmap.empty), contentDescription = "", modifier = Modifier.size(dimen_15dp))
            }
            // For example, an entry "Last+7 Days" splits to "Last+7" and is shown as "Last 7".
            CustomText(
                modifier = Modifier.padding(start = dimen_10dp).fillMaxWidth(),
                // Label is the first word of the entry, with '+' shown as a space
                text = item.split(" ")[0].replace("+", " "),
                fontSize = dimen_14sp,
                color = AppColors.Factory.text_heading_0d7,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                fontWeight = FontWeight.W500
            )
        }
    }


}
