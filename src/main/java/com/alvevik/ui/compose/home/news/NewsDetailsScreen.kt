/*
 * Renders the detail view of one news record as a vertical column: a rounded banner image loaded
 * asynchronously from the record's image value, a row with category and relative publish time,
 * then the title and description. NewsDetailsScreen only passes the record on to NewsDetailsView,
 * which reads the RecordsNews fields directly and keeps no state of its own. Each text element is
 * skipped when its field is null, so a partial record still renders without crashing. The outer
 * padding mixes fixed 24dp sides with values taken from the navigation bar insets.
 */
package com.alvevik.ui.compose.home.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import coil.compose.rememberAsyncImagePainter

import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.payload.res.RecordsNews
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_200dp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_2dp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.utils.Utils

/**
 * Entry composable that hands the record unchanged to NewsDetailsView, so callers never touch the
 * layout code.
 */
@Composable
fun NewsDetailsScreen(records: RecordsNews) {

    NewsDetailsView(records)

}

@Composable
fun NewsDetailsView(records: RecordsNews) {

    // Insets are read during composition, so these paddings follow the navigation bar's current
    // size, for example after rotation or a change of navigation mode.
    val bottomPadding =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val topPadding =
        WindowInsets.navigationBars.asPaddingValues().calculateTopPadding()
    Column(
        modifier = Modifier.background(AppColors.bottomSheetBackground)
            .padding(
                start = dimen_24dp, top = topPadding, end = dimen_24dp, bottom = bottomPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Spacer(modifier = Modifier.height(dimen_32dp))

        // rememberAsyncImagePainter keeps the image request across recompositions. A null
        // contentDescription leaves the banner out of accessibility announcements.
        Image(
            painter = rememberAsyncImagePainter(records.image),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(dimen_24dp))
                .fillMaxWidth()
                .height(dimen_200dp),

            )

        Spacer(modifier = Modifier.height(dimen_24dp))



        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {


                // The let wrapper emits nothing when category is null, but the 2dp spacer below
                // still renders, leaving a small leading gap before the time label.
                records.category?.let {

                    CustomText(
                        text = it,
                        modifier = Modifier,
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )
                }

                Spacer(modifier = Modifier.width(dimen_2dp))

                records.published?.let {
                    // The raw published value is passed through Utils.getTimeAgo and shown in the
                    // brand color, which sets it apart from the faded category.
                    CustomText(
                        text = Utils.getTimeAgo(it),
                        modifier = Modifier,
                        color = AppColors.text_brand,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )
                }

            }

            // The spacers between texts are not tied to the nullable fields, so a record with no
            // title still shows the 16dp gaps around the missing text.
            Spacer(modifier = Modifier.height(dimen_16dp))


            records.title?.let {
                CustomText(
                    text = it,
                    modifier = Modifier,
                    color = AppColors.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular))
                )
            }

            Spacer(modifier = Modifier.height(dimen_16dp))


            // The description uses the same heading color as the title but at 14sp instead of
            // 16sp, so size alone ranks the two.
            records.description?.let {
                CustomText(
                    text = it,
                    modifier = Modifier,
                    color = AppColors.text_heading,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular))
                )
            }
        }

    }
}
