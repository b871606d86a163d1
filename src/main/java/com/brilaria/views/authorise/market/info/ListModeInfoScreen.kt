/*
 * Shows a fixed information screen that explains three trading modes: a heading, then three
 * entries that each pair an icon with a title and a description. ListModeInfoScreen looks up each
 * entry's image and string resources and passes them to ItemRow, which lays out one entry. Neither
 * function holds any state, so recomposition just draws the same content again. The preview
 * function renders the full screen in the IDE.
 */
package com.brilaria.views.authorise.market.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_28sp
import com.brilaria.ui.theme.dimen_8dp

@Composable
fun ListModeInfoScreen() {
    val context = LocalContext.current

    // The background is applied before the padding, so the theme colour fills the whole width
    // while the children are inset by dimen_24dp on each side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(horizontal = dimen_24dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every vertical gap in this column is dimen_24dp, both above the heading and between
        // entries; there is no gap after the last entry.
        Spacer(modifier = Modifier.height(dimen_24dp))
        CustomText(
            text = stringResource(id = R.string.trade_find_my_mode),
            modifier = Modifier,
            color = AppColors.text_heading,
            fontSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold))
        )

        Spacer(modifier = Modifier.height(dimen_24dp))

        // The order of the three ItemRow calls sets the order on screen from top to bottom:
        // classic, advanced, then quick trading.
        ItemRow(
            painter = painterResource(id = R.mipmap.classic),
            title = stringResource(id = R.string.trade_find_my_mode_title_classic),
            desc = stringResource(id = R.string.trade_find_my_mode_desc_classic),
        )

        Spacer(modifier = Modifier.height(dimen_24dp))

        ItemRow(
            painter = painterResource(id = R.mipmap.advance_view),
            title = stringResource(id = R.string.trade_find_my_mode_title_advance),
            desc = stringResource(id = R.string.trade_find_my_mode_desc_advance),
        )

        Spacer(modifier = Modifier.height(dimen_24dp))

        ItemRow(
            painter = painterResource(id = R.mipmap.quick_trade),
            title = stringResource(id = R.string.trade_find_my_mode_title_quick_trading),
            desc = stringResource(id = R.string.trade_find_my_mode_desc_quick_trading),
        )
    }
}

/**
 * Lays out a fixed-size icon to the left of a title stacked above a description. Top alignment
 * keeps the icon level with the title rather than centred against a description that may wrap onto
 * several lines.
 */
@Composable
fun ItemRow(painter: Painter, title: String, desc: String) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The title is reused as the content description, so accessibility services read the mode
        // name for the icon. The tint replaces the image's own colours with the theme's default
        // icon colour.
        Image(
            painter = painter,
            modifier = Modifier.size(dimen_24dp),
            contentDescription = title,
            colorFilter = ColorFilter.tint(AppColors.icons_default)
        )

        // The 8dp gap separates the icon from the text, and the text column takes the rest of the
        // row's width.
        Spacer(modifier = Modifier.width(dimen_8dp))

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and description are told apart by size, weight, font file and colour: 16sp
            // medium heading colour above 14sp regular subheading colour.
            CustomText(
                text = title,
                modifier = Modifier,
                color = AppColors.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )

            Spacer(modifier = Modifier.height(dimen_8dp))

            CustomText(
                text = desc,
                modifier = Modifier,
                color = AppColors.text_subheading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
        }
    }
}

/**
 * The preview needs no arguments because the screen reads only resources and theme values.
 */
@Composable
@Preview
fun ListModeInfoScreenPreview() {
    ListModeInfoScreen()
}
