/*
 * Draws a full-width, 60dp-high row with a 1dp rounded border. It shows the caller's text on the
 * left in light gray and a gray down-arrow icon at the right edge. The modifier passed in is
 * applied first, and the border, height and width are chained after it.
 */
package com.brilaria.components.account_view

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.MelvobexText
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_60dp

/**
 * Because the caller's modifier comes before the border, any padding the caller adds sits outside
 * the border.
 */
@Composable
fun SelectAccountView(modifier: Modifier, text: String) {
    // The image's own colours are replaced by the gray tint set on the Image below.
    val downArrowPainter = painterResource(id = R.mipmap.down_arrow)
    Row(
        modifier = modifier
            .border(
                dimen_1dp,
                AppColors.hightlight_back,
                shape = RoundedCornerShape(dimen_10dp)
            )
            .height(dimen_60dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MelvobexText(
            text = text,
            modifier = Modifier.padding(start = dimen_10dp),
            color = AppColors.internal_gray,
            fontSize = dimen_16sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(
                Font(R.font.helvetica_neue_light)
            )
        )
        // In a Row, weight(1f) takes all width left over, which pushes the arrow to the end even
        // with Arrangement.Start; in a 360dp row with 120dp of text and a 34dp padded icon, the
        // spacer gets 206dp.
        Spacer(modifier = Modifier.weight(1f))
        // The end padding is applied before clickable, so that 10dp gap is outside the touch area.
        Image(
            painter = downArrowPainter, contentDescription = "downArrowPainter",
            modifier = Modifier
                .padding(end = dimen_10dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { }),
            colorFilter = ColorFilter.tint(
                AppColors.internal_gray
            )
        )
    }
}
