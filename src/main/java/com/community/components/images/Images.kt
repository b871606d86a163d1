/*
 * Renders a post's media as a rounded gallery, with one composable for each count from one to four
 * images. Every tile is an AsyncImageBlurHash shown with the R.mipmap.repost placeholder and a
 * null error. Tiles sit in Rows and Columns separated by 2dp spacers, and only the outer corners
 * get a 10dp radius, so the group reads as a single rounded block. The multi-image layouts report
 * taps through onTap with an index tied to the data parameter. The single-image layout builds its
 * model from a URL and a blur hash, and adds a play overlay for videos.
 */
package com.community.components.images

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.community.R
import com.community.components.blur.AsyncImageBlurHash
import com.community.components.blur.ImageBlurHashModel
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_0dp
import com.community.ui.theme.dimen_10dp
import com.community.ui.theme.dimen_50dp

/**
 * Draws a 2x2 grid of 90dp-high tiles separated by 2dp gaps, so it is 182dp tall. Tap indices run
 * 0 and 1 down the left column, then 2 and 3 down the right column. The left column is measured
 * first against the full row width, so its tiles take half of it. The right column gets what
 * remains: in a 300dp row that is 150dp on the left, a 2dp gap and 148dp on the right.
 */
@Composable
fun SocialFourImageCompose(
    data1: ImageBlurHashModel, data2: ImageBlurHashModel, data3: ImageBlurHashModel, data4: ImageBlurHashModel,
    modifier: Modifier = Modifier.padding(top = 15.dp, end = 10.dp),
    onTap: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top-left tile, so only its top-start corner is rounded.
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable { onTap(0) }
                    .fillMaxWidth(0.5F)
                    .clip(RoundedCornerShape(topStart = dimen_10dp))
                    .height(90.dp),
                data1,
                placeholder = R.mipmap.repost,
                error = null,
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.height(2.dp))
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable { onTap(1) }
                    .clip(RoundedCornerShape(bottomStart = dimen_10dp))
                    .fillMaxWidth(0.5F)
                    .height(90.dp),
                data2,
                placeholder = R.mipmap.repost,
                error = null,
                contentScale = ContentScale.Crop
            )
        }
        // The Row measures this spacer after the left column, so it comes out of the width that is
        // left for the right column.
        Spacer(Modifier.width(2.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxWidth(1F) here fills only the width the Row still has free, not the full row
            // width.
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable { onTap(2) }
                    .clip(RoundedCornerShape(topEnd = dimen_10dp))
                    .fillMaxWidth(1F)
                    .height(90.dp),
                data3,
                placeholder = R.mipmap.repost,
                error = null,
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.height(2.dp))
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable { onTap(3) }
                    .clip(RoundedCornerShape(bottomEnd = dimen_10dp))
                    .fillMaxWidth(1F)
                    .height(90.dp),
                data4,
                placeholder = R.mipmap.repost,
                error = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Places data3 as a tall 180dp tile on the left and stacks data1 over data2 on the right. The
 * indices follow parameter order, not screen position: the left tile reports 2 and the stacked
 * tiles report 0 and 1. The stacked column is 90+2+90 = 182dp tall, and CenterVertically offsets
 * the 180dp tile by 1dp to line them up.
 */
@Composable
fun SocialThreeImageCompose(
    data1: ImageBlurHashModel, data2: ImageBlurHashModel, data3: ImageBlurHashModel,
    modifier: Modifier = Modifier.padding(top = 15.dp, end = 10.dp),
    onTap: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This tile is the only weighted child, so it gets all width left after the spacer and the
        // column are measured. With 300dp, the spacer takes 2dp, the column gets half of the
        // remaining 298dp (149dp), and this tile gets the final 149dp.
        AsyncImageBlurHash(
            modifier = Modifier
                .clickable { onTap(2) }
                .clip(RoundedCornerShape(topStart = dimen_10dp, bottomStart = dimen_10dp))
                .weight(0.5F)
                .height(180.dp),
            data3,
            placeholder = R.mipmap.repost,
            error = null,
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(2.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable { onTap(0) }
                    .clip(RoundedCornerShape(topEnd = dimen_10dp))
                    .fillMaxWidth(0.5F)
                    .height(90.dp),
                data1,
                placeholder = R.mipmap.repost,
                error = null,
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.height(2.dp))
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable { onTap(1) }
                    .clip(RoundedCornerShape(bottomEnd = dimen_10dp))
                    .fillMaxWidth(0.5F)
                    .height(90.dp),
                data2,
                placeholder = R.mipmap.repost,
                error = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Splits the row into two equal 180dp tiles, rounded on their outer sides. Both have weight 1F and
 * share the space left after the 2dp spacer, so a 300dp row gives 149dp each.
 */
@Composable
fun SocialTwoImageCompose(
    data1: ImageBlurHashModel, data2: ImageBlurHashModel,
    modifier: Modifier = Modifier.padding(top = 15.dp, end = 10.dp),
    onTap: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImageBlurHash(
            modifier = Modifier
                .clickable { onTap(0) }
                .clip(RoundedCornerShape(topStart = dimen_10dp, bottomStart = dimen_10dp))
                .weight(1F)
                .height(180.dp),
            data1,
            placeholder = R.mipmap.repost,
            error = null,
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(2.dp))
        AsyncImageBlurHash(
            modifier = Modifier
                .clickable { onTap(1) }
                .clip(RoundedCornerShape(topEnd = dimen_10dp, bottomEnd = dimen_10dp))
                .weight(1F)
                .height(180.dp),
            data2,
            placeholder = R.mipmap.repost,
            error = null,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Shows one full-width 180dp image inside a Box, and the whole Box is clickable. onTap receives no
 * index because there is only one item.
 */
@Composable
fun SocialSingleImageCompose(
    imageUrl: String = "",
    modifier: Modifier = Modifier.padding(top = dimen_0dp, end = dimen_10dp),
    type: String,
    blurHash: String,
    onTap: () -> Unit
) {
    // The model is rebuilt on every recomposition, with blurHash passed before imageUrl.
    val model = ImageBlurHashModel(blurHash, imageUrl)
    Box(
        modifier = modifier.clickable { onTap() },
        contentAlignment = Alignment.Center
    ) {
        // The image call gets no contentScale, unlike the grid tiles.
        AsyncImageBlurHash(
            modifier = Modifier
                .clip(RoundedCornerShape(dimen_10dp))
                .fillMaxWidth(1f)
                .height(180.dp),
            imageBlurHashModel = model,
            placeholder = R.mipmap.repost,
            error = null
        )
        // Videos get a dimmed overlay with a play icon
        if (type == "video") {
            // Declared after the image inside the Box, so it draws on top of it, with the same
            // width and height to cover it.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .fillMaxWidth(1f)
                    .height(180.dp)
                    .background(AppColors.Factory.black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                // A 50dp play icon, centred by the overlay Box's contentAlignment.
                Image(
                    painter = painterResource(id = R.mipmap.play),
                    contentDescription = "",
                    modifier = Modifier.size(dimen_50dp)
                )
            }
        }
    }
}
