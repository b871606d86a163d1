/*
 * Two Compose headers for the app's screens: a slim bar with a back icon that hands taps to the
 * caller, and a create or edit post bar that closes itself through the NavController and offers a
 * post button. Both use an icon made clickable with a remembered interaction source and no ripple,
 * so taps give no visual feedback. In the post header, the flags only pick the title and button
 * strings and decide whether the button does anything.
 */
package com.community.components.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_15sp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_18sp
import com.community.ui.theme.dimen_24dp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_32dp
import com.community.ui.theme.dimen_40dp
import com.community.ui.theme.dimen_5dp
import com.community.ui.theme.dimen_7dp
import com.community.ui.theme.dimen_70dp
import com.community.ui.theme.dimen_80dp

/**
 * Leaves what the back tap does entirely to onClick; this header does no navigation of its own.
 */
@Composable
fun HeaderForgotPassword(onClick: () -> Unit) {
    val localImage = painterResource(R.mipmap.back_icon)
    // Padding is set only on the left and right, so the icon sits at the start edge and is centred
    // vertically in the dimen_40dp tall row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimen_40dp)
            .padding(dimen_16dp, 0.dp, dimen_16dp, 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Remembering the source keeps the same instance across recompositions, so the clickable
        // modifier is not handed a new source each time.
        val interactionSource = remember { MutableInteractionSource() }

        Image(
            painter = localImage,
            contentDescription = "back",
            modifier = Modifier
                .width(dimen_24dp)
                .height(dimen_24dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // Disables the built-in ripple
                    onClick = { onClick() }
                ),
            colorFilter = ColorFilter.tint(AppColors.oxford_blue_80)
        )
    }
}

/**
 * The close icon pops the back stack directly, while publishing is left to onPost, which runs only
 * when isChange is true.
 */
@Composable
fun HeaderCreatePost(
    navController: NavController,
    isChange: Boolean,
    isUploading: Boolean,
    isEditPost: Boolean,
    onPost: () -> Unit
) {
    val localImage = painterResource(R.mipmap.cross)
    // The top padding is applied after the height, so children are centred in the part of the
    // dimen_70dp height that lies below dimen_16dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background)
            .height(dimen_70dp)
            .padding(top = dimen_16dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1f gives this group all the width the fixed-width button leaves, which pushes the
        // button against the end edge.
        Row(
            modifier = Modifier
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            // Because padding comes after size, the icon and its click area shrink to dimen_30dp
            // minus twice dimen_7dp, and taps on the padding ring are ignored.
            Image(
                painter = localImage,
                contentDescription = "localDataPassing.item.account.username",
                modifier = Modifier
                    .size(dimen_30dp)
                    .padding(dimen_7dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null, // Disables the built-in ripple
                        onClick = {
                            navController.popBackStack()
                        }
                    ),
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
            // Adds a fixed gap between the close icon and the title text.
            Spacer(modifier = Modifier.width(width = dimen_5dp))
            // isEditPost switches the title between the edit and new post strings; it is the same
            // flag that picks the button label.
            ZuluText(
                text = stringResource(if (isEditPost) R.string.edit_post else R.string.new_post),
                modifier = Modifier.padding(end = 0.dp),
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
        }
        // This separate source belongs to the button Box, apart from the close icon's source in
        // the inner row.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // Disables the built-in ripple
                    onClick = {
                        if (isChange) {
                            // When isChange is false, the tap is taken by the Box but does
                            // nothing, and with no indication the user sees no response.
                            onPost()
                        }
                    }
                )
                .width(dimen_80dp)
                .height(dimen_32dp)
                .background(AppColors.button_primary_button, RoundedCornerShape(1234.dp))
            ,
            contentAlignment = Alignment.Center
        ) {
            // Label is centred in the fixed-size Box and reads update when editing, otherwise
            // post.
            ZuluText(
                text = stringResource(if (isEditPost) R.string.update else R.string.post),
                modifier = Modifier,
                color = AppColors.text_primary_button,
                fontSize = dimen_15sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                align = TextAlign.Center,
            )
        }
    }
}
