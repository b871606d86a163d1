package com.community.view.authorized.social.posts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_35dp

// Tappable row with a tinted icon and a heading-styled title.
@Composable
fun RowData(title: String, painter: Painter, showLine: Boolean, onTap: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Clickable is chained before padding, so taps anywhere in the fixed 35dp height register,
        // including the padded area. Remembering the interaction source keeps the same instance
        // across recompositions.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .height(dimen_35dp)
                .clickable(
                    indication = null, // Disable ripple effect
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    onTap()
                }
                .padding(vertical = dimen_10dp, horizontal = 0.dp)
        ) {
            // The title doubles as the content description, so accessibility services read the
            // row's text for the icon. The tint replaces the painter's own colors.
            Image(
                painter = painter,
                contentDescription = title,
                modifier = Modifier.size(dimen_20dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
            Spacer(modifier = Modifier.width(dimen_10dp))
            // Weight 1f gives the title all width left after the 20dp icon and 10dp spacer, so a
            // long title stays inside the row.
            ZuluText(
                text = title,
                fontSize = dimen_14sp,
                color = AppColors.text_heading,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                fontWeight = FontWeight.W500,
                modifier = Modifier.weight(1f),
            )
        }

    }
}
