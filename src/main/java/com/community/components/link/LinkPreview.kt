/*
 * Draws a link preview card: an optional image on top, then a bordered column with a title, a
 * description and a supporting line. The image is shown only when imageUrl is neither null nor the
 * literal text "null". The same test picks the border shape, so the card's corners stay rounded
 * whether or not an image sits above the text. The caller's modifier is applied to the outer
 * column, and fillMaxWidth is chained after it.
 */
package com.community.components.link

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_12sp
import com.community.ui.theme.dimen_15sp
import com.community.ui.theme.dimen_180dp
import com.community.ui.theme.dimen_8dp

@Composable
fun LinkCard(
    title: String,
    description: String,
    supportiveText: String,
    imageUrl: String?,
    modifier: Modifier
) {
    // The outer column only stacks the image above the text block; the border and background
    // belong to the inner column alone.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth()
    ) {
        // A URL that arrives as the string "null" is treated like a missing one, so no image
        // request is made and no empty 180dp slot is left.
        if (imageUrl != null && imageUrl != "null") {
            // Coil loads the image asynchronously; Crop fills the full width at the fixed
            // dimen_180dp height and trims what overflows, and only the top corners are rounded so
            // the bottom edge meets the text block.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            topStart = 5.dp,
                            topEnd = 5.dp
                        )
                    )
                    .fillMaxWidth()
                    .height(dimen_180dp)
            )
        }

        // With an image, only the bottom corners are rounded so the border's flat top sits under
        // the image; without one, all four corners use dimen_8dp. Modifier order matters here: the
        // border spans the whole column, while the background comes after the bottom padding and
        // so leaves that dimen_10dp strip unpainted.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 0.5.dp,
                    color = AppColors.text_faded,
                    shape = if (imageUrl != null && imageUrl != "null")
                        RoundedCornerShape(
                            bottomStart = dimen_8dp,
                            bottomEnd = dimen_8dp
                        )
                    else
                        RoundedCornerShape(
                            dimen_8dp
                        )
                )
                .padding(bottom = dimen_10dp)
                .background(
                    color = AppColors.background,
                    shape = RoundedCornerShape(
                        bottomStart = dimen_8dp,
                        bottomEnd = dimen_8dp
                    )
                )
        ) {
            // Unlike the two texts below, the title gets no maxLines or overflow argument here.
            ZuluText(
                text = title,
                fontSize = dimen_12sp,
                color = AppColors.text_faded,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(
                    Font(resId =
                        R.font.inter_regular
                    )
                ),
                modifier = Modifier.padding(start = 8.dp, top = dimen_8dp, end = 15.dp)
            )
            // The description is capped at three lines and ends in an ellipsis when it runs
            // longer.
            ZuluText(
                text = description,
                fontSize = dimen_15sp,
                color = AppColors.text_heading,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(
                    Font(resId =
                        R.font.inter_regular
                    )
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                modifier = Modifier.padding(start = 8.dp, top = dimen_8dp, end = 15.dp)
            )

            // The supporting text is capped at two lines. All three texts share start 8dp, end
            // 15dp and top dimen_8dp padding, so they line up along one left edge.
            ZuluText(
                text = supportiveText,
                fontSize = dimen_12sp,
                color = AppColors.text_faded,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(
                    Font(resId =
                        R.font.inter_regular
                    )
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.padding(start = 8.dp, top = dimen_8dp, end = 15.dp)
            )
        }
    }
}
