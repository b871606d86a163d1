/*
 * Draws a fixed screen that lists three trade table columns (spread, high and low) under a
 * heading. EditColumnScreen stacks the heading and the rows vertically, and ColumnsRow draws each
 * row from a title and a description. Each row shows an icon, the text, and an empty check box
 * image. No state is held or passed, and no click handling is attached, so the screen looks the
 * same on every recomposition.
 */
package com.brilaria.views.authorise.market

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
import com.brilaria.ui.theme.dimen_32dp
import com.brilaria.ui.theme.dimen_8dp

@Composable
fun EditColumnScreen() {
    // The 24dp horizontal padding applies to every child, so the heading and all rows share the
    // same left and right inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(horizontal = dimen_24dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(dimen_24dp))

        CustomText(
            text = stringResource(id = R.string.trade_edit_columns),
            modifier = Modifier,
            fontSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            color = AppColors.text_heading,
        )

        Spacer(modifier = Modifier.height(dimen_24dp))

        // All three rows use the same sample description string, and only the title differs
        // between them.
        ColumnsRow(
            title = stringResource(id = R.string.trade_spread),
            desc = stringResource(id = R.string.trade_sample_description)
        )

        Spacer(modifier = Modifier.height(dimen_32dp))

        ColumnsRow(
            title = stringResource(id = R.string.trade_high),
            desc = stringResource(id = R.string.trade_sample_description)
        )

        Spacer(modifier = Modifier.height(dimen_32dp))

        ColumnsRow(
            title = stringResource(id = R.string.trade_low),
            desc = stringResource(id = R.string.trade_sample_description)
        )

        // This adds a 32dp gap below the last row, and nothing is placed after it.
        Spacer(modifier = Modifier.height(dimen_32dp))


    }
}

/**
 * The Column inside fills the whole preview and paints its own background, so that background
 * covers the default one that showBackground draws.
 */
@Composable
@Preview(showBackground = true)
fun EditColumnScreenPreview() {
    EditColumnScreen()
}

/**
 * The title also serves as the contentDescription of both images in the row.
 */
@Composable
fun ColumnsRow(title: String, desc: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.mipmap.edit_column),
            contentDescription = title,
            modifier = Modifier.size(dimen_24dp),
            colorFilter = ColorFilter.tint(AppColors.icons_faded)
        )

        Spacer(
            modifier = Modifier
                .width(dimen_8dp)
        )

        // weight(1f) gives the text whatever width is left after the two 24dp images and the 8dp
        // spacer, which pushes the check box to the right edge. For example, a 360dp screen minus
        // 48dp of padding leaves 312dp, and 312 − 24 − 8 − 24 gives 256dp for the text.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CustomText(
                text = title,
                modifier = Modifier,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                color = AppColors.text_heading,
            )

            Spacer(modifier = Modifier.height(dimen_8dp))

            // The description loads the same medium font file as the title but requests weight
            // W400.
            CustomText(
                text = desc,
                modifier = Modifier,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                color = AppColors.text_subheading,
            )
        }

        // The box is a static image tinted with the border colour, so it always shows as
        // unchecked.
        Image(
            painter = painterResource(id = R.mipmap.empty_check_box),
            contentDescription = title,
            modifier = Modifier.size(dimen_24dp),
            colorFilter = ColorFilter.tint(AppColors.border_default)
        )
    }
}
