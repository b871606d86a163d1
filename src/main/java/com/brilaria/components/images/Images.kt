/*
 * Lays out one to four post images as a single rounded block, with each tile loaded by
 * AsyncImageBlurHash using the R.mipmap.repost placeholder and 2.dp gaps between tiles. Only the
 * outer corners of the group are rounded, so the tiles read as one shape. The two-, three- and
 * four-image layouts report a tap through onTap as a zero-based index tied to the data parameter,
 * not to screen position. The single-image layout builds its own ImageBlurHashModel from strings,
 * calls a no-argument onTap and can draw a video overlay.
 */
package com.brilaria.components.images

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import com.brilaria.R
import com.brilaria.components.blur.AsyncImageBlurHash
import com.brilaria.components.blur.ImageBlurHashModel
import com.brilaria.components.color.AppColors
import com.brilaria.ui.theme.dimen_0dp
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_50dp

/**
 * Draws a 2x2 grid. The left column shows data1 and data2 (indices 0 and 1), and the right column
 * shows data3 and data4 (indices 2 and 3). Row measures its unweighted children in order, so the
 * left column's fillMaxWidth(0.5f) takes half the row, and the right column's fillMaxWidth(1f)
 * fills whatever remains after the gap. For a 300dp row this gives 150dp left, a 2dp spacer and
 * 148dp right.
 */
@Composable
fun SocialFourImageCompose(
    data1: ImageBlurHashModel,
    data2: ImageBlurHashModel,
    data3: ImageBlurHashModel,
    data4: ImageBlurHashModel,
    modifier: Modifier = Modifier.padding(top = 15.dp, end = 10.dp),
    onTap: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable {
                        onTap(0)
                    }
                    .fillMaxWidth(0.5f)
                    .clip(RoundedCornerShape(topStart = dimen_10dp,))
                    .height(90.dp),
                imageBlurHashModel = data1,
                placeholder = R.mipmap.repost,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // Two 90.dp tiles plus this gap make each column 182dp tall.
            Spacer(modifier = Modifier.height(2.dp))
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable {
                        onTap(1)
                    }
                    .clip(RoundedCornerShape(bottomStart = dimen_10dp))
                    .fillMaxWidth(0.5f)
                    .height(90.dp),
                imageBlurHashModel = data2,
                placeholder = R.mipmap.repost,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
        // Horizontal gap between the two columns.
        Spacer(modifier = Modifier.width(2.dp))
        Column {
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable {
                        onTap(2)
                    }
                    .clip(RoundedCornerShape(topEnd = dimen_10dp))
                    .fillMaxWidth(1f)
                    .height(90.dp),
                imageBlurHashModel = data3,
                placeholder = R.mipmap.repost,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(2.dp))
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable {
                        onTap(3)
                    }
                    .clip(RoundedCornerShape(bottomEnd = dimen_10dp))
                    .fillMaxWidth(1f)
                    .height(90.dp),
                imageBlurHashModel = data4,
                placeholder = R.mipmap.repost,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

        }
    }
}

/**
 * The large left tile shows data3 and reports index 2, while the right column stacks data1 (0) and
 * data2 (1). A caller mapping indices back to its list must follow the data parameters, not the
 * on-screen order.
 */
@Composable
fun SocialThreeImageCompose(
    data1: ImageBlurHashModel,
    data2: ImageBlurHashModel,
    data3: ImageBlurHashModel,
    modifier: Modifier = Modifier.padding(top = 15.dp, end = 10.dp),
    onTap: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is the only weighted child, so it takes all width left after the spacer and the
        // column; the 0.5f value itself does not change that share. For a 302dp row: spacer 2,
        // column 0.5 × 300 = 150, this tile 150. Its 180.dp height sits centered against the 182dp
        // column.
        AsyncImageBlurHash(
            modifier = Modifier
                .clickable {
                    onTap(2)
                }
                .clip(
                    RoundedCornerShape(
                        topStart = dimen_10dp,
                        bottomStart = dimen_10dp
                    )
                )
                .weight(.5f)
                .height(180.dp),
            imageBlurHashModel = data3,
            placeholder = R.mipmap.repost,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.width(2.dp))

        // Only the right column's outer corners are rounded, because the left tile already carries
        // the start corners.
        Column {
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable {
                        onTap(0)
                    }
                    .clip(RoundedCornerShape(topEnd = dimen_10dp))
                    .fillMaxWidth(0.5f)
                    .height(90.dp),
                imageBlurHashModel = data1,
                placeholder = R.mipmap.repost,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(2.dp))
            AsyncImageBlurHash(
                modifier = Modifier
                    .clickable {
                        onTap(1)
                    }
                    .clip(RoundedCornerShape(bottomEnd = dimen_10dp))
                    .fillMaxWidth(0.5f)
                    .height(90.dp),
                imageBlurHashModel = data2,
                placeholder = R.mipmap.repost,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Shows two side-by-side tiles. Both have equal weight, so they split the width left after the 2dp
 * spacer evenly; a 302dp row gives two 150dp tiles. The tap index is 0 for data1 and 1 for data2.
 */
@Composable
fun SocialTwoImageCompose(
    data1: ImageBlurHashModel,
    data2: ImageBlurHashModel,
    modifier: Modifier = Modifier.padding(top = 15.dp, end = 10.dp),
    onTap: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImageBlurHash(
            modifier = Modifier
                .clickable {
                    onTap(0)
                }
                .clip(
                    RoundedCornerShape(
                        topStart = dimen_10dp,
                        bottomStart = dimen_10dp
                    )
                )
                .weight(1f)
                .height(180.dp),
            imageBlurHashModel = data1,
            placeholder = R.mipmap.repost,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.width(2.dp))
        AsyncImageBlurHash(
            modifier = Modifier
                .clickable {
                    onTap(1)
                }
                .clip(
                    RoundedCornerShape(
                        topEnd = dimen_10dp,
                        bottomEnd = dimen_10dp
                    )
                )
                .weight(1f)
                .height(180.dp),
            imageBlurHashModel = data2,
            placeholder = R.mipmap.repost,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Shows one full-width 180.dp image. The whole Box is clickable, so taps on the video overlay also
 * reach onTap.
 */
@Composable
fun SocialSingleImageCompose(
    imageUrl : String = "",
    modifier: Modifier = Modifier.padding(top = dimen_0dp , end = dimen_10dp),
    type : String,
    blurHash : String,
    onTap: () -> Unit
) {
    Box(
        modifier = modifier.clickable {
            onTap.invoke()
        },
        contentAlignment = Alignment.Center
    ){
        // The model is built inside the Box content with blurHash first and imageUrl second, so it
        // is rebuilt each time this content recomposes.
        val AsyncImageBlurHashModel: ImageBlurHashModel =  ImageBlurHashModel(
            blurHash,
           imageUrl
        )
        // No contentScale is passed here, unlike the grid tiles, so AsyncImageBlurHash's own
        // default scaling applies.
        AsyncImageBlurHash(
            modifier = Modifier
                .clip(RoundedCornerShape(dimen_10dp))
                .fillMaxWidth(1f)
                .height(180.dp),
            imageBlurHashModel = AsyncImageBlurHashModel,
            placeholder = R.mipmap.repost,
            contentDescription = null,
        )
        // An exact, case-sensitive match. Any other type value shows only the image, without the
        // darkened layer or play icon.
        if (type=="video"){
            // Drawn after the image inside the centered Box, so it sits on top and darkens the
            // picture with 50% black.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .fillMaxWidth(1f)
                    .height(180.dp)
                .background(
                AppColors.Factory.black.copy(alpha = 0.5f)
            ),contentAlignment = Alignment.Center){
                // A 50dp play icon centered on the dark layer. It has no click handler of its own.
                Image(
                    modifier = Modifier
                        .size(dimen_50dp), painter = painterResource(id = R.mipmap.play),
                    contentDescription = ""
                )
            }
        }
    }
}
