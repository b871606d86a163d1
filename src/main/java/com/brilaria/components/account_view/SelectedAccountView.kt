/*
 * Draws one bordered row for an account, with a logo on the left, a two-line text stack and a down
 * arrow at the right edge. The caller's modifier comes first, and the border, the 60dp height and
 * the full width are added after it, so any padding the caller passes sits outside the border. The
 * view holds no state of its own. Everything it shows comes from resources, except the caller's
 * text.
 */
package com.brilaria.components.account_view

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.MelvobexText
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_18sp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_60dp

/**
 * The text argument becomes the second line, shown at 18sp under a fixed 16sp heading.
 */
@Composable
fun SelectedAccountView(modifier: Modifier, text : String) {
    // Both painters are loaded from mipmap resources. Only the arrow gets a tint later on.
    val downArrowPainter = painterResource(id = R.mipmap.down_arrow)
    val actLogoPainter = painterResource(id = R.mipmap.act)

    // The fixed 60dp height and vertical centering place the 40dp logo with 10dp above and below
    // it.
    Row(
        modifier =
        modifier
            .border(
                dimen_1dp,
                AppColors.hightlight_back,
                RoundedCornerShape(dimen_10dp)
            )
            .height(dimen_60dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding comes before the size, so the logo takes 50dp of width in total: 10dp of gap
        // from the border plus the 40dp image.
        Image(
            painter = actLogoPainter,
            contentDescription = "actLogoPainter",
            modifier =
            Modifier
                .padding(start = dimen_10dp)
                .height(dimen_40dp)
                .width(dimen_40dp)
                .clickable (
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ){

                }
        )

        // The column has no weight, so it is only as wide as its longer line.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each text carries its own 10dp start padding, which separates it from the logo.
            MelvobexText(
                text = stringResource(R.string.trade_trading_account),
                modifier = Modifier.padding(start = dimen_10dp),
                color = colorResource(R.color.white),
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_light))
            )

            // The caller's text uses the same color, weight and font as the heading, but a larger
            // size.
            MelvobexText(
                text = text,
                modifier = Modifier.padding(start = dimen_10dp),
                color = colorResource(R.color.white),
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_light))
            )
        }
        // The weighted spacer takes all leftover width, which pushes the arrow to the right end.
        Spacer(modifier = Modifier.weight(1f))
        // The tint paints the arrow in internal_gray whatever colors the mipmap holds, and the
        // 10dp end padding keeps it off the border.
        Image(
            painter = downArrowPainter,
            contentDescription = "downArrowPainter",
            modifier = Modifier.padding(end = dimen_10dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ){

                },
            colorFilter = ColorFilter.tint(AppColors.internal_gray)
        )
    }
}
