/*
 * Renders a date string as faded, formatted text, aligned to the start and centred vertically in a
 * column that fills its parent's space on the app background.
 */
package com.alvevik.ui.compose.home.insights

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.utils.Utils

@Composable
fun ColumnScope.UpcomingEventsDateContent(date: String) {
    Column(
        Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        CustomText(
            Utils.formatDateFromString(date),
            modifier = Modifier,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            fontSize = dimen_14sp,
            color = AppColors.text_faded
        )
    }
}
