package com.community.view.authorized.social.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_4dp

// A selectable filter entry for the posts list; tapping it selects its index and reports it.
@Composable
fun CFilterPostsRow(modifier: Modifier = Modifier,selectedIndex: MutableState<Int>,index: Int,filterName: String,onTap: (Int) -> Unit) {
    // Remembered so the same source survives recomposition; with indication = null the tap shows
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null) {
                // Set the shared state before calling onTap so the callback already sees the new
                // selection. Every row sharing selectedIndex then recomposes, leaving only one
                // highlighted.
                selectedIndex.value = index
                onTap(index)
            }
            .background(color = if(index == selectedIndex.value) AppColors.tab_highlighted else Color.Transparent, shape = RoundedCornerShape(dimen_4dp)), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses the same index check as the background, so the heading colour and the highlight
        // always change together.
        ZuluText(text = filterName, color = if (index == selectedIndex.value) AppColors.text_heading else AppColors.text_subheading, fontSize = dimen_14sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium)))
    }
}
