package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import coil.compose.rememberAsyncImagePainter
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.payload.res.RecordsNews
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_2dp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_80dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.utils.Utils
import com.brilaria.ui.theme.dimen_72dp

// The NewsInternal composable draws one news row with its image, title,
// category and publish time.

@Composable
fun NewsInternal(item: RecordsNews, onTap: () -> Unit){
    // Fixed 80dp height with top alignment leaves 8dp below the 72dp image. The whole row, image
    // included, triggers onTap.
    Row (
        Modifier
            .height(dimen_80dp)
            .clickable { onTap.invoke() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The image loads asynchronously from item.image, and the null contentDescription gives it
        // no accessibility label.
        Image(painter = rememberAsyncImagePainter(item.image),
            contentDescription = null,
            modifier = Modifier
                .size( dimen_72dp)
                .clip(RoundedCornerShape(dimen_8dp)))

        Spacer(modifier = Modifier.width(dimen_16dp))

        // Takes the width left after the 72dp image and 16dp gap, and centres the text block
        // vertically within the 80dp row.
        Column ( Modifier
            .fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start){

            // A null title draws nothing, so the category line moves up to stay centred.
            item.title?.let { value->
                CustomText(value,
                    Modifier,
                    AppColors.text_heading,
                    dimen_16sp,
                    FontWeight.W400,
                    FontFamily(Font(R.font.inter_regular))
                )
            }
            
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                item.category?.let {
                    CustomText(
                        it,
                        Modifier,
                        AppColors.text_faded,
                        dimen_12sp,
                        FontWeight.W400,
                        FontFamily(Font(R.font.inter_regular))
                    )
                }
                // This 2dp gap is drawn even when category is null, so the time text then starts
                // 2dp in.
                Spacer(Modifier.width(dimen_2dp))
                item.published?.let {
                    // Recomputed on each recomposition from the published value.
                    val dateAgo = Utils.getTimeAgoForDashboard(it)
                    CustomText(
                        dateAgo,
                        Modifier,
                        AppColors.text_faded,
                        dimen_12sp,
                        FontWeight.W400,
                        FontFamily(Font(R.font.inter_regular))
                    )

                }
            }
        }

        Spacer(modifier = Modifier.height(dimen_32dp))
    }
}
