package com.brilaria.views.authorise.market.charts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.SessionData
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_4dp
import com.brilaria.ui.theme.dimen_6dp
import com.brilaria.ui.theme.dimen_8dp

// Card listing the exchange's market sessions with their times; tapping it calls onTap.
@Composable
fun MarketSessions(
    sessionData: SessionData,
    onTap: () -> Unit
) {
    // Rebuilt on every recomposition, since stringResource and painterResource are composable and
    // cannot run inside a remember block.
    val iconMap = mapOf(
        "pre-market" to Modal(
            title = stringResource(R.string.pre_market),
            icon = painterResource(R.mipmap.pre_market),
            color = AppColors.Factory.warning,
        ),
        "main" to Modal(
            title = stringResource(R.string.open_market),
            icon = painterResource(R.mipmap.open_market),
            color = AppColors.Factory.text_profit
        ), "after-market" to Modal(
            title = stringResource(R.string.after_market),
            icon = painterResource(R.mipmap.after_market),
            color = AppColors.Factory.text_brand
        ), "break_market" to Modal(
            title = stringResource(R.string.break_market),
            icon = painterResource(R.mipmap.break_market),
            color = AppColors.Factory.text_faded
        )
    )
    val sessions = decorateWithTypeUI(sessionData.sessions, iconMap)
    // Modifier order matters. The first padding is a margin outside the rounded background. The
    // second padding insets the content inside it. The click area covers only the content within
    // that inner padding. Passing a null indication disables the ripple.
    Column(
        modifier = Modifier
            .padding(
                horizontal = dimen_24dp
            )
            .background(
                color = AppColors.Factory.bottomSheetBackground,
                shape = RoundedCornerShape(dimen_12dp),
            )
            .wrapContentHeight()
            .padding(dimen_16dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onTap() }
            )
    ) {
        Row(
            modifier = Modifier
                .height(dimen_40dp)
                .fillMaxWidth()
                .background(
                    color = AppColors.Factory.highlight_default,
                    shape = RoundedCornerShape(dimen_4dp)
                )
                .padding(horizontal = dimen_8dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the title take the leftover width, which pushes the exchange name
            // to the end of the row.
            CustomText(
                text = stringResource(R.string.market_sessions),
                modifier = Modifier.weight(1f),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
            CustomText(
                text = sessionData.exchange,
                modifier = Modifier
                    .padding(
                        start = dimen_24dp
                    ),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
        }
        Spacer(modifier = Modifier.height(dimen_16dp))
        // Iterated by index because the index chooses between breaks and blocks below.
        for (index in sessions.indices) {
            val session = sessions[index]
            // The top padding sits before the background, so the 8dp gap between rows stays
            // untinted. The row is tinted with its session colour at 10% alpha.
            Row(
                modifier = Modifier
                    .padding(top = dimen_8dp)
                    .height(dimen_40dp)
                    .fillMaxWidth()
                    .background(
                        color = session.color.copy(alpha = 0.1f),
                        shape = RoundedCornerShape(dimen_6dp)
                    )
                    .padding(horizontal = dimen_8dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // With no icon, nothing is drawn, but the 4dp spacer that follows still indents
                // the label.
                session.icon?.let {
                    Image(
                        painter = it,
                        contentDescription = "",
                        modifier = Modifier
                            .size(dimen_20dp)
                    )
                }
                Spacer(
                    modifier = Modifier
                        .width(dimen_4dp)
                )
                // The same weighting pushes the time range to the right edge.
                CustomText(
                    text = session.type,
                    modifier = Modifier.weight(1f),
                    color = session.color,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
                // The row at position 3 (the fourth) shows its first break rather than its first
                // block. Only the first entry of either list is shown. If that list is empty the
                // value is null.
                val value = if (index == 3) {
                    session.breaks.firstOrNull()?.let {
                        "${utcToLocalAmPm(it.start)} - ${utcToLocalAmPm(it.end)}"
                    }
                } else {
                    session.blocks.firstOrNull()?.let {
                        "${utcToLocalAmPm(it.start)} - ${utcToLocalAmPm(it.end)}"
                    }
                }

                // A session with no block or break leaves this text empty, while the row keeps its
                // fixed height.
                CustomText(
                    text = value ?: "",
                    modifier = Modifier
                        .padding(
                            start = dimen_24dp
                        ),
                    color = AppColors.Factory.text_heading,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
            }
        }
    }
}
