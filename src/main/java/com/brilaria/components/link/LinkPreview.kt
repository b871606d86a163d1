/*
 * Renders a link preview card as a vertical stack: an optional image loaded from a URL, then a
 * bordered box holding three lines of text. The image appears only when imageUrl is non-null and
 * is not the literal text "null". That same check picks the box's border shape, so its rounded
 * corners match whatever sits above it. Only the outer Column receives the caller's modifier; the
 * inner pieces each start from a fresh Modifier.
 */
package com.brilaria.components.link

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.MelvobexText
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_15sp
import com.brilaria.ui.theme.dimen_180dp
import com.brilaria.ui.theme.dimen_8dp

/**
 * Title and supportive text are grey at dimen_12sp, and the description is white at dimen_15sp.
 * The description is capped at three lines and the supportive text at two, each ending in an
 * ellipsis when longer. No line limit is set for the title here.
 */
@Composable
fun LinkCard(
    title: String,
    description: String,
    supportiveText: String,
    imageUrl: String?,
    modifier: Modifier
) {

    // Adds fillMaxWidth after whatever the caller's modifier applies, and both children then fill
    // this same width.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Image component
        if (imageUrl != null && imageUrl != "null") {
            // Coil loads the image asynchronously. Only the top corners are rounded (5.dp), so the
            // bottom edge sits flush on the content box. Crop scales the picture to fill the
            // full-width slot of height dimen_180dp and trims what overflows.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp, 5.dp, 0.dp, 0.dp))
                    .fillMaxWidth(1f)
                    .height(dimen_180dp),
                contentScale = ContentScale.Crop
            )
        }

        // Content box with background and conditional corners
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 0.5.dp,
                    color = AppColors.Factory.txt_grey,
                    shape = if (imageUrl != null && imageUrl != "null") {
                        // With an image present, only the bottom corners are rounded, leaving the
                        // top edge square against the image.
                        RoundedCornerShape(bottomStart = dimen_8dp, bottomEnd = dimen_8dp)
                    } else {
                        // With no image, all four corners round at dimen_8dp, so the box stands
                        // alone as a card.
                        RoundedCornerShape(dimen_8dp)
                    }
                )
                .padding(bottom = dimen_10dp)
                .background(
                    color = AppColors.Factory.background,
                    shape = RoundedCornerShape(bottomStart = dimen_8dp, bottomEnd = dimen_8dp)
                )
        ) {
            // Title text
            MelvobexText(
                text = title,
                modifier = Modifier.padding(start = 8.dp, top = dimen_8dp, end = 15.dp),
                color = AppColors.Factory.txt_grey,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_light))
            )

            // Description text
            MelvobexText(
                text = description,
                modifier = Modifier.padding(start = 8.dp, top = dimen_8dp, end = 15.dp),
                color = AppColors.Factory.white,
                fontSize = dimen_15sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_light)),
                maxLine = 3,
                overflow = TextOverflow.Ellipsis
            )

            // Supportive text
            MelvobexText(
                text = supportiveText,
                modifier = Modifier.padding(start = 8.dp, top = dimen_8dp, end = 15.dp),
                color = AppColors.Factory.txt_grey,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_light)),
                overflow = TextOverflow.Ellipsis,
                maxLine = 2
            )
        }
    }
}
