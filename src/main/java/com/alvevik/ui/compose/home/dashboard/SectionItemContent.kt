/*
 * Renders the header row for one section of a lazy dashboard list: the section title, an optional
 * selector box and an optional "see all" link. The class holds the section, its position, an index
 * list and callbacks; its invoke extension draws the row. The selector shows up only for the item
 * at index 2. Its label follows the shared selectedIndex state, and tapping it passes the shared
 * isShowBottomSheet state to showBottomSheetAction. The link shows up only when the item's index
 * is absent from indexes, and it reaches onTap through tapItemAction.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_120dp
import com.alvevik.ui.theme.dimen_15dp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_1dp
import com.alvevik.ui.theme.dimen_40dp
import com.alvevik.ui.theme.dimen_50dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.ui.theme.dimen_6dp
import com.brilaria.ui.theme.dimen_14sp

/**
 * isShowBottomSheet and selectedIndex are MutableState objects owned by the caller, so a change
 * made elsewhere to selectedIndex recomposes this row. Writes to isShowBottomSheet made through
 * the selector are visible to the caller's code.
 */
class SectionItemContent(
    val section: Section, val index: Int, val indexes: List<Int>, val onTap: (Int, Int) -> Unit,
    private val isShowBottomSheet: MutableState<Boolean>,val selectedIndex: MutableState<Int>) {

    /**
     * As a member extension on LazyItemScope, this can be called only where both a
     * SectionItemContent and a LazyItemScope are in scope as receivers, such as inside a lazy list
     * item block run with this object.
     */
    @Composable
    operator fun LazyItemScope.invoke() {

        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ) {
            // Adds a fixed 16dp gap above each section header, so consecutive sections are spaced
            // apart.
            Spacer(modifier = Modifier.height(dimen_16dp))
            Row(modifier = Modifier
                .height(dimen_50dp)
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all width left over by the trailing controls, which
                // pushes the selector and the link to the right edge.
                CustomText(section.title, modifier = Modifier.weight(1f),
                    color = AppColors.text_heading,
                    fontSize = dimen_18sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium)))
                // The check is on the literal position, so only the item whose index equals 2 gets
                // the selector, whatever its section holds.
                if(index == 2) {
                    // The interaction source is remembered so it survives recomposition, and
                    // indication = null removes the press ripple from both clickable areas.
                    Row(modifier = Modifier
                        .height(dimen_40dp)
                        .width(dimen_120dp)
                        .border(
                            width = dimen_1dp,
                            color = AppColors.border_default,
                            shape = RoundedCornerShape(dimen_6dp)
                        )
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { showBottomSheetAction(isShowBottomSheet)
                        },
                        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Reading selectedIndex.value here ties the label to that state. A value
                        // of 0 shows the asset_type string, and any other value, such as 1 or -1,
                        // shows the instrument string.
                        CustomText(stringResource(if(selectedIndex.value==0)R.string.asset_type else R.string.instrument), modifier = Modifier,
                            color = AppColors.text_heading,
                            fontSize = dimen_14sp, fontWeight = FontWeight.W600, fontFamily = FontFamily(Font(R.font.inter_semibold)))
                        Spacer(modifier = Modifier.width(dimen_5dp))
                        Image(
                            painter = painterResource(id = R.mipmap.down_arrow), contentDescription = "",
                            modifier = Modifier.size(dimen_15dp),
                            colorFilter = ColorFilter.tint(AppColors.icons_default)
                        )
                    }
                }
                // indexes works as an exclusion list. With indexes [0, 3], items 0 and 3 get no
                // link and item 2 does. So item 2 can show both the selector and the link.
                if(!indexes.contains(index)) {
                    // Tapping forwards onTap together with this section's index (tapItemAction).
                    Row(modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { tapItemAction(onTap,index)() }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // The link reuses the title's size, weight and font and sits in a row
                        // whose items are top-aligned.
                        CustomText(stringResource(R.string.see_all), modifier = Modifier, color = AppColors.text_heading, fontSize = dimen_18sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium)))
                        Image(
                            painter = painterResource(id = R.mipmap.right_arrow), contentDescription = "",
                            modifier = Modifier.size(dimen_15dp),
                            colorFilter = ColorFilter.tint(AppColors.icons_default)
                        )
                    }
                }
            }
        }


    }
}
